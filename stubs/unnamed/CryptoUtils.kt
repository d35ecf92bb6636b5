/*
 * Stand-in for the app's decoder of its hidden data (the reserved domain). By the project rule it
 * decodes nothing: no key is held (the native key library's stand-in returns none), so callers stop
 * before reaching it, and it fails if reached.
 */
package unnamed

object CryptoUtils {
    @JvmStatic
    fun decrypt(key: String, data: String): String =
        throw UnsupportedOperationException("hidden data is not decoded in this build")
}
