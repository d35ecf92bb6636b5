/*
 * An unsupported-operation error that records which SettingKey was absent and builds its message
 * on demand as "Missing " followed by the key.
 */
package unnamed;

public final class MissingKeyException extends UnsupportedOperationException {
   public final SettingKey key;

   public MissingKeyException(SettingKey key) {
      this.key = key;
   }

   public String getMessage() {
      StringBuilder builder = new StringBuilder("Missing ");
      builder.append(this.key);
      return builder.toString();
   }
}
