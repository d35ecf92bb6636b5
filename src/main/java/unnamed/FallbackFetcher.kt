/*
 * Fetches a Long from the nullable sources, preferring fetchWithTimeout's primary() and falling
 * back to fetchSingle.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class FallbackFetcher {

    suspend fun fetch(timeoutMillis: Long, delayMs: Long): LongResult {
        val value = (if (fetchWithTimeout?.primary() != null) {
            fetchWithTimeout?.primary()?.fetchTimed(timeoutMillis, delayMs)?.value
        } else {
            fetchSingle?.fetchTimed(timeoutMillis, delayMs)?.value
        }) ?: 0L
        return LongResult(value)
    }

    @JvmName("fetchSingle") // the name its compiled frame (TimedContinuation) calls
    suspend fun fetchSingleWithDelay(delayMs: Long): LongResult {
        // Reads only fetchWithTimeout's primary, never fetchSingle; any null gives 0L.
        val result = fetchWithTimeout?.primary()?.fetchOnce(delayMs)?.value
        return LongResult(result ?: 0L)
    }

    var fetchWithTimeout: DataSource? = null
    var fetchSingle: DataSource? = null
    var timeoutSource: (() -> Any?)? = null
    var scope: CoroutineScope? = null
}
