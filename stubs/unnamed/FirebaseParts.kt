package unnamed

/*
 * Stand-ins for Firebase internals under the names the decompiled files use: the installation
 * auth token record and clock, and datatransport's event priority and product data.
 */

/** Firebase installations' stored auth token, times in seconds. */
class AuthTokenRecord(@JvmField val authToken: String?, @JvmField val issuedAtSeconds: Long, @JvmField val expiresInSeconds: Long)

/** Firebase installations' Utils clock. */
class ClockProvider

/** datatransport's Priority. */
enum class EventPriority { DEFAULT, VERY_LOW, HIGHEST }

/** datatransport's ProductData. */
class EventProductData
