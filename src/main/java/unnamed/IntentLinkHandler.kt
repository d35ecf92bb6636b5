/*
 * Turns an incoming deep link or push link into a one-item flow of the app config with its link
 * replaced, or an empty flow when no rule applies. A deep link is used whenever present; a push
 * link only otherwise. Each link runs through an ordered chain of checks, so the first matching
 * branch decides the result. Opening outside links and sharing text go straight to the navigator.
 */
package unnamed

import com.example.common.logger.Logger
import com.example.domain.models.AppConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import java.net.URI
import java.net.URLDecoder
import java.net.URLEncoder

class IntentLinkHandler(
    private val linkRepository: LinkRepositoryProvider,
    private val configProvider: BuildConfigProvider,
    private val navigator: Navigator,
) {
    /** A link the page opens outside the app goes to the browser. */
    suspend fun handle(url: String, mimeType: String?) = navigator.openLink(url)

    suspend fun share(event: ShareRequested) = navigator.share(event.text)

    fun resolveLink(config: AppConfig, deepLink: String?, pushLink: String?): Flow<AppConfig> {
        val result: Flow<AppConfig> = when {
            deepLink != null -> {
                Logger.log("HandleIntentLinkUseCase openUrlFromDeeplink url = $deepLink ")
                when {
                    // Pregame links are rebuilt by the link parser from the config, the link and
                    // the device id.
                    linkRepository.linkParser.isPregameLink(deepLink, linkRepository.preferences.buildConfigData.preGameHost) ->
                        flowOf(config.copy(link = linkRepository.linkParser.parsePregameDeepLink(config, deepLink, linkRepository.deviceInfoSource.deviceInfo.deviceId)))

                    deepLink.startsWith("vp") ->
                        flowOf(config.copy(link = deepLink.replace("vp://", "https://")))

                    // For referral links the decoded query is parsed to find the referral value,
                    // which is then tagged in the raw link.
                    deepLink.contains("refCode", ignoreCase = true) && PregameLinkParser.isValid(deepLink) -> {
                        val decoded = URLDecoder.decode(deepLink, "UTF-8")
                        val params = mutableMapOf<String, MutableList<String>>()
                        // A second '?' before refCode becomes '&', so a?x=1?refCode=AB yields
                        // x=[1] and refCode=[AB].
                        val query = decoded.substringAfter("?", "").replace("?refCode", "&refCode")
                        if (query.isNotEmpty()) {
                            for (param in query.split("&")) {
                                val idx = param.indexOf("=")
                                // Items without '=' or with an empty key are dropped, and repeated
                                // keys keep every value in order.
                                if (idx > 0) {
                                    params.getOrPut(param.substring(0, idx)) { mutableListOf() }
                                        .add(param.substring(idx + 1))
                                }
                            }
                        }

                        val refCode = params["refCode"]?.firstOrNull().orEmpty()
                        val ref = params["ref"]?.firstOrNull().orEmpty()
                        val suffix = "_stp"
                        // refCode wins over ref; every case-insensitive occurrence of the value in
                        // the undecoded link gets the suffix, e.g. refCode=AB becomes
                        // refCode=AB_stp.
                        val url = when {
                            !refCode.isBlank() && refCode.isNotEmpty() ->
                                deepLink.replace(refCode, refCode + suffix, true)
                            !ref.isBlank() && ref.isNotEmpty() ->
                                deepLink.replace(ref, ref + suffix, true)
                            else -> deepLink
                        }
                        flowOf(config.copy(link = url))
                    }

                    PregameLinkParser.isValid(deepLink) -> {
                        var url: String = deepLink
                        // Target rewriting needs the build flag and a host containing "track"; a
                        // link URI cannot parse counts as having no such host.
                        if (configProvider.buildConfigData.appLinkTargetProcessEnabled) {
                            val shouldFix = runCatching {
                                URI(url).host?.contains("track", ignoreCase = true) == true
                            }.getOrDefault(false)
                            if (shouldFix) {
                                // The target value ends at the next '&', or at the end of the link
                                // when it starts like a URL, so an unencoded inner query stays
                                // whole.
                                val matchRange = TARGET_PARAM_REGEX.find(url)?.range
                                    ?.let { m ->
                                        val start = m.last + 1
                                        val end = if (url.substring(start).isHttpUrl()) url.length
                                        else url.indexOf('&', start).takeIf { it != -1 } ?: url.length
                                        start until end
                                    }
                                if (matchRange != null) {
                                    val innerUrl =
                                        URLDecoder.decode(url.substring(matchRange), "UTF-8")
                                    if (innerUrl.isHttpUrl()) {
                                        // Marks the trackCode of the wrapped target URL as coming from a deep link
                                        innerUrl.replace(TRACK_CODE_REGEX) { match ->
                                            val prefix = match.groupValues[1]
                                            val trackCode = match.groupValues[2]
                                            val suffix = "_deeplink"
                                            // Codes that already end in the suffix are kept, so
                                            // handling a link twice does not stack suffixes.
                                            val newCode = if (trackCode.endsWith(suffix, ignoreCase = true)) trackCode
                                            else trackCode + suffix
                                            prefix + newCode
                                        }.also { fixedUrl ->
                                            url = url.replaceRange(matchRange, URLEncoder.encode(fixedUrl, "UTF-8").replace("+", "%20"))
                                        }
                                    }
                                }
                            }
                        }
                        flowOf(config.copy(link = url))
                    }

                    else -> emptyFlow()
                }
            }

            // Push links use the same pregame rule, then open as they are when they parse with a
            // scheme.
            pushLink != null -> {
                Logger.log("HandleIntentLinkUseCase openUrlFromPush url = $pushLink ")
                when {
                    linkRepository.linkParser.isPregameLink(pushLink, linkRepository.preferences.buildConfigData.preGameHost) ->
                        flowOf(config.copy(link = linkRepository.linkParser.parsePregameDeepLink(config, pushLink, linkRepository.deviceInfoSource.deviceInfo.deviceId)))

                    // A link URI cannot parse opens as it is.
                    runCatching { null != URI(pushLink).scheme }.getOrDefault(true) ->
                        flowOf(config.copy(link = pushLink))

                    // Reached only for a link that parses without a scheme; "https" is prefixed to
                    // the text directly.
                    pushLink.isNotEmpty() ->
                        flowOf(config.copy(link = "https$pushLink"))

                    else -> emptyFlow()
                }
            }

            else -> emptyFlow()
        }
        return result
    }

    companion object {
        /**
         * Matches the marker only after '?' or '&', so the value begins right after the match.
         */
        val TARGET_PARAM_REGEX = Regex("[?&]target=")
        /**
         * Group 1 keeps the separator and key, and group 2 the value up to the next '&'.
         */
        val TRACK_CODE_REGEX = Regex("([?&]trackCode=)([^&]*)")

        /**
         * A leading "/" also counts, so paths are handled like full URLs.
         */
        fun String.isHttpUrl(): Boolean = startsWith("http://", ignoreCase = true) ||
                startsWith("https://", ignoreCase = true) ||
                startsWith("/")
    }
}
