/*
 * Tries a list of base URLs in order, handing each one, normalized by asDomain, to a
 * caller-supplied request and stopping at the first usable response. checkBannedDomains only logs
 * failures. tryDomainsUntilAllBanned returns the transformed body or a failed
 * BannedDomainResponseDTO. tryDomainsWithRetry stores rejected domains through the local data
 * source and throws AllDomainsBannedException when no domain succeeds. Every catch calls
 * ensureActive first, so a cancelled caller stops the loop instead of moving on to the next
 * domain.
 */
package unnamed

import com.example.common.logger.Logger
import com.example.data.models.BannedDomainDTO
import com.example.data.models.BaseCommunicationResponse
import com.example.data.models.bannedDomains.BannedDomainResponseDTO
import com.example.data.models.bannedDomains.BannedDomainsData
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import kotlin.coroutines.coroutineContext

class DomainBanChecker(
    private val bannedDomainDao: BannedDomainsLocalDataSource,
    private val crashRecorder: CrashRecorder
) {

    suspend fun checkBannedDomains(
        domainCall: suspend (String) -> Response<Any?>,
        domains: List<String>
    ) {
        for (domain in domains) {
            val domain = domain.asDomain()
            try {
                // coroutineScope makes a failure in any child coroutine started by domainCall
                // surface here, where the catch can handle it.
                val response = coroutineScope { domainCall(domain) }
                // A successful response with a null body does not count, so the loop moves on to
                // the next domain.
                if (response.isSuccessful && response.body() != null) return
            } catch (e: Exception) {
                // This throws if the coroutine was cancelled, so a cancellation is not logged as a
                // domain failure.
                coroutineContext.ensureActive()
                Logger.log("ErrorHandlerViewModel send error fail = $e")
            }
        }
    }

    suspend fun tryDomainsUntilAllBanned(
        domainCall: suspend (String) -> Response<Any?>,
        domains: List<String>,
        condition: (Any) -> Boolean,
        transform: (Any) -> Any?
    ): Any? {

        // Only the latest exception is kept. Non-successful responses never set it, so the
        // returned message is empty when no call threw.
        var lastException: Exception? = null
        for (domain in domains) {
            val normalizedDomain = domain.asDomain()
            try {
                val response = coroutineScope { domainCall(normalizedDomain) }
                if (response.isSuccessful) {
                    val body = response.body()
                    // If condition rejects the body, the next domain is tried and nothing is
                    // recorded.
                    if (body != null && condition(body)) return transform(body)
                }
            } catch (e: Exception) {
                lastException = e
                coroutineContext.ensureActive()
            }
        }

        return BannedDomainResponseDTO(
            status = false,
            message = lastException?.message ?: "",
            data = BannedDomainsData(
                emptyList(),
                emptyList(),
            )
        )
    }

    // Every domain that fails is stored as banned before the next one is tried.
    suspend fun tryDomainsWithRetry(
        domainCall: suspend (String) -> Response<Any?>,
        domains: List<String>,
        source: String,
        condition: (Any) -> Boolean,
        transform: (Any) -> Any
    ): Any {
        for (domain in domains) {
            val normalizedDomain = domain.asDomain()
            try {
                val response = coroutineScope { domainCall(normalizedDomain) }
                val body = response.body()
                if (response.isSuccessful) {
                    if (body != null && condition(body)) return transform(body)
                    saveBannedDomain(domain, body, response.code(), source)
                } else {
                    val msg = response.errorBody().errorMessage()
                    saveBannedDomain(domain, msg, response.code(), source)
                }
            } catch (e: Exception) {
                coroutineContext.ensureActive()

                // An unreadable answer (JsonParseException, IllegalStateException) is only
                // reported to the crash recorder, so that domain is not stored as banned before
                // the next is tried.
                if (listOf(
                        JsonParseException::class,
                        IllegalStateException::class
                    ).any { it.isInstance(e) }
                ) {
                    crashRecorder.recordException(e)
                } else {
                    // The code is null unless the exception is an HttpException.
                    saveBannedDomain(domain, e.toString(), (e as? HttpException)?.code(), source)
                }
            }
        }
        // Reached only when every domain either failed or returned a body that condition rejected.
        throw AllDomainsBannedException("All Domains Banned")
    }

    private suspend fun saveBannedDomain(
        domain: String,
        body: Any?,
        code: Int?,
        source: String
    ) {
        // A null body or any other type is stored with "Unknown error" as the reason.
        val message = when (body) {
            is BaseCommunicationResponse -> body.message
            is String -> body
            else -> "Unknown error"
        }

        // The time is stored in whole seconds since the epoch.
        val bannedDomain = BannedDomainDTO(
            domain = domain,
            reason = message,
            code = code,
            action = source,
            time = System.currentTimeMillis() / 1000,
        )
        bannedDomainDao.saveBannedDomain(bannedDomain)
    }

    private fun ResponseBody?.errorMessage(): String {
        return try {
            // A null error body becomes an empty string, which fails as a JSON object and falls
            // back to "Unknown error". A missing "message" key falls back the same way.
            val responseString = this?.string().orEmpty()
            val json = JsonParser.parseString(responseString).asJsonObject
            json["message"].asString
        } catch (e: Exception) {
            "Unknown error"
        }
    }

    private fun String.asDomain(): String {
        var sanitizedDomain = this

        if (!(sanitizedDomain.startsWith("http://") || sanitizedDomain.startsWith("https://"))) {
            sanitizedDomain = "https://$sanitizedDomain"
        }

        if (!sanitizedDomain.endsWith("/")) {
            sanitizedDomain += "/"
        }
        return sanitizedDomain
    }
}
