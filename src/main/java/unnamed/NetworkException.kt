package unnamed

/** The app's error for a failed exchange with its backend, with the status code it carries. */
open class NetworkException : RuntimeException {
    /**
     * Set once by every constructor; no constructor leaves it out.
     */
    val status: Int

    constructor(status: Int) : super() { this.status = status }
    constructor(status: Int, message: String?, cause: Throwable?) : super(message, cause) { this.status = status }
    constructor(message: String?, status: Int) : super(message) { this.status = status }
    constructor(cause: Throwable?, status: Int) : super(cause) { this.status = status }
}
