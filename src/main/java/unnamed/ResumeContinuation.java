/*
 * A resumption frame for AppConfigLinkResolver.resolveLink. When resumed, it stores the result,
 * sets the sign bit of label and calls resolveLink again with itself as the continuation.
 */
package unnamed;

public final class ResumeContinuation extends SuspendFrame {
   public Object result;
   public int label;
   public final AppConfigLinkResolver owner;

   public ResumeContinuation(AppConfigLinkResolver owner, SuspendFrame completion) {
      super(completion);
      this.owner = owner;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return AppConfigLinkResolver.resolveLink(this.owner, (String)null, this);
   }
}
