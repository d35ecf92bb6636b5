package unnamed

/*
 * Stand-ins for Retrofit's GET, Url and Response under the names ResultFetcher uses (Retrofit reads
 * only its own annotations, so these mark the call as the copy wrote it).
 */

/** Retrofit's GET. */
annotation class Endpoint

/** Retrofit's Url. */
annotation class Parameter

/** Retrofit's Response. */
class PingResult<T>(@JvmField val response: retrofit2.Response<T>)
