package unnamed;

/**
 * The app's own exception: a message and the code of the place that raised it.
 */
public final class AppException extends RuntimeException {
    /**
     * Public and final so handlers can branch on it; the message alone does not identify the
     * place.
     */
    public final int code;

    public AppException(String message, int code) {
        super(message);
        this.code = code;
    }
}
