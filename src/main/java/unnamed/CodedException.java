/*
 * An exception carrying a numeric status. Its constructors pass a code and message, a message and
 * status, or a cause and status through to NetworkException.
 */
package unnamed;

public final class CodedException extends NetworkException {
   public CodedException(int responseCode, String responseMessage, Throwable cause) {
      super(responseCode, responseMessage, cause);
   }

   public CodedException(String message, int status) {
      super(message, status);
   }

   public CodedException(Throwable cause, int status) {
      super(cause, status);
   }
}
