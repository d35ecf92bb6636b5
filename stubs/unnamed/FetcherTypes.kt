package unnamed

/*
 * Stand-ins for the library types FallbackFetcher names (an unidentified library's fetch sources
 * and result, and kotlinx.coroutines' CoroutineScope under its obfuscated name u70): the members it
 * calls only.
 */

/** A fetch source: its primary source, and a fetch bounded by a timeout or a single fetch after a delay. */
interface DataSource {
    fun primary(): DataSource?

    suspend fun fetchTimed(timeoutMillis: Long, delayMs: Long): LongResult?

    suspend fun fetchOnce(delayMs: Long): LongResult?
}

/** A fetched number. */
class LongResult(val value: Long?)

/** kotlinx.coroutines' CoroutineScope: its coroutineContext. */
interface u70 {
    fun x(): kotlin.coroutines.CoroutineContext
}
