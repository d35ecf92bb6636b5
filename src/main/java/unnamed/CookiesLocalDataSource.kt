package unnamed

/** The WebView's cookie store. */
interface CookiesLocalDataSource {
    /**
     * Nullable, so callers must handle a url with nothing to return.
     */
    fun getCookies(url: String): String?

    /** Writes what is held in memory to storage. */
    fun flush()

    suspend fun removeAllCookies()
}
