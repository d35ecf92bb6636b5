package unnamed

/*
 * Stand-ins for the library types FallbackFetcher names (an unidentified library's fetch sources
 * and result): the members it calls only.
 */

/** A fetch source: its primary source, and a fetch bounded by a timeout or a single fetch after a delay. */
interface DataSource {
    fun primary(): DataSource?

    suspend fun fetchTimed(timeoutMillis: Long, delayMs: Long): LongResult?

    suspend fun fetchOnce(delayMs: Long): LongResult?
}

/** A fetched number. */
class LongResult(val value: Long?)
