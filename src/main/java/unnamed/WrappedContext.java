/*
 * A message type that adds nothing beyond passing its MessageSource to MessageBase.
 */
package unnamed;

public final class WrappedContext extends MessageBase {
   public WrappedContext(MessageSource source) {
      super(source);
   }
}
