/*
 * Sends check, communication and device registration requests through one lazily built ApiService,
 * taking the tokens and domains from an AppConfig, and returns parts of each response. The check
 * result also carries a domain list parsed from the response, and a companion helper appends
 * encoded query pairs to a URL.
 */
package unnamed

import com.example.domain.models.AppConfig
import java.net.URI
import java.net.URLEncoder

class AppCheckRepository(
    private val localStore: AppInfoProvider,
    private val sessionStore: SessionStore,
    private val deviceInfoProvider: DeviceInfoSource,
    private val eventTracker: EventTracker,
    private val domainResolver: ConfigParser
) {
    suspend fun fetchCheckResponse(config: AppConfig): CheckResult {
        val response = serverApiFactory.check(
            appToken = config.appToken,
            userToken = config.userToken,
            domains = config.domains
        )
        val smenUrl = response.smenUrl
        val ysUrl = response.ysUrl
        // The cast requires the injected ConfigParser to be a JsonConfigParser; any other type
        // throws ClassCastException here.
        val ysDomains = (domainResolver as JsonConfigParser).parseStringList(response.ysDomains)
        return CheckResult(smenUrl, ysUrl, ysDomains)
    }

    /**
     * Created on first use, then shared by all three requests.
     */
    private val serverApiFactory: ApiService by lazy { ApiService(localStore, sessionStore, eventTracker) }

    suspend fun fetchCommunicationData(config: AppConfig): String? {
        val response = serverApiFactory.fetchCommunication(
            appToken = config.appToken,
            userToken = config.userToken,
            domains = config.domains
        )
        return response.data
    }

    suspend fun registerDevice(config: AppConfig): String? {
        val deviceInfo = deviceInfoProvider.getDeviceInfo()
        // An absent uuid, ref or download code is sent as an empty string.
        val response = serverApiFactory.register(
            appToken = config.appToken,
            uuid = config.uuid.orEmpty(),
            ref = config.ref.orEmpty(),
            downloadCode = config.downloadCode.orEmpty(),
            deviceInfo = deviceInfo,
            domains = config.domains
        )
        return response.data
    }

    companion object {
        fun buildUrlWithQuery(params: LinkedHashMap<String, String>, baseUrl: String): String {
            val uri = URI(baseUrl)
            // Pairs are joined as key=value with &, in insertion order, each part URL-encoded.
            val queryString = params.entries.joinToString("&") { "${URLEncoder.encode(it.key, "UTF-8")}=${URLEncoder.encode(it.value, "UTF-8")}" }
            val existingQuery = uri.rawQuery
            // The existing raw query stays first and the new pairs follow; with no params the URL
            // still gains a "?", plus a trailing "&" if a query was already there.
            val finalQuery = if (existingQuery.isNullOrEmpty()) queryString else "$existingQuery&$queryString"
            // The encoded query is appended as it is: URI's constructor would encode its "%" again.
            return URI(uri.scheme, uri.authority, uri.path, null, null).toString() + "?" + finalQuery + (uri.rawFragment?.let { "#$it" } ?: "")
        }
    }

}
