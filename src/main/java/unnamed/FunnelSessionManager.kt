package unnamed

import com.example.data.models.FunnelWebParamsDTO
import java.net.HttpCookie
import java.net.URI
import kotlinx.coroutines.flow.first

class FunnelSessionManager(
    val appComponent: FunnelTrackingUseCase,
    val networkHolder: NetworkHolder,
    val preferenceStore: PreferenceStore,
) {

    /** Extracts a cookie value from the list, returning null if missing or empty. */
    fun findCookieValue(name: String, cookies: List<HttpCookie>?): String? {
        return cookies?.find { it.name == name }?.value?.ifEmpty { null }
    }

    /**
     * Stores PHPSESSID and remember_me when they differ from the saved values.
     */
    suspend fun syncSessionCookies(cookies: List<HttpCookie>?) {
        val phpSessionId = findCookieValue("PHPSESSID", cookies)
        val rememberMe = findCookieValue("remember_me", cookies)

        val savedEntries = preferenceStore.cookieStore.dataSource.readCookies()
        // A missing cookie reads as null, so it matches a saved entry that is also absent, and no
        // write happens.
        if (phpSessionId == savedEntries["PHPSESSID"] && rememberMe == savedEntries["remember_me"]) return

        val toSave = mutableMapOf<String, String>()
        // Only cookies with a non-empty value are put in the map.
        phpSessionId?.let { toSave["PHPSESSID"] = it }
        rememberMe?.let { toSave["remember_me"] = it }
        preferenceStore.saveCookies(toSave)
    }

    /**
     * Emits funnel params when a refCode cookie is present.
     */
    suspend fun sendFunnelParams(url: String?, cookies: List<HttpCookie>?) {
        if (url.isNullOrEmpty()) return
        if (cookies.isNullOrEmpty()) return
        if (!cookies.any { it.name == "refCode" }) return

        // URI throws URISyntaxException for a malformed url. host is null for relative or opaque
        // URLs.
        val domain = URI(url).host
        // Without a host, only continue while the network is connected
        if (domain == null && !isNetworkConnected(networkHolder)) return

        // An empty userId or "0" is sent as null.
        val ssoUserId = cookies.firstOrNull { it.name == "userId" }?.value?.ifEmpty { null }
            ?.takeIf { it != "0" }

        // The check above guarantees a refCode cookie exists, but its value may be empty.
        val refCode = cookies.firstOrNull { it.name == "refCode" }?.value

        val params = FunnelWebParamsDTO(
            domain,
            ssoUserId,
            refCode,
        )
        appComponent.funnelParams.events.emit(params)
    }

    suspend fun isNetworkConnected(networkHolder: NetworkHolder): Boolean {
        return networkHolder.source.monitor.networkStatusFlow.first() == NetworkStatus.CONNECTED
    }

    /**
     * Session cookies are stored before funnel params are emitted.
     */
    suspend fun syncAndSendCookies(url: String?, cookies: ArrayList<HttpCookie>?) {
        syncSessionCookies(cookies)
        sendFunnelParams(url, cookies)
    }

    /** The page's cookies for [url], as WebViewModel.handleCookies reads them. */
    suspend fun saveCookies(url: String, cookies: List<HttpCookie>?) = syncAndSendCookies(url, cookies?.let { ArrayList(it) })
}
