/*
 * Tests how AppConfigLinkResolver picks and rewrites the link to open from a config, a deep link
 * and a push link. It is built from hand-made build-config and device objects, with the config
 * source from the DI container. open returns the link of the first emission of resolveLink. The
 * cases cover the refCode and trackCode suffixes, the vp scheme, app links merged into the config
 * URL, push URLs, and the fallback to the config's own link. One test calls
 * RefUrlResolver.appendRef directly.
 */
package unnamed

import com.example.data.models.config.BuildConfigDataDTO
import com.example.domain.models.AppConfig
import com.example.domain.models.Params
import com.example.general.data.PreGameUriValidatorImpl
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IntentLinkHandlerTest {

    private val buildConfig = object : BuildConfigProvider {
        override val buildConfigData = BuildConfigDataDTO(
            "app.id", "app.id", "tok", "key", "1.0", 1, false, "f", "a", "s",
            false, false, false, "host.example", true,
        )
    }
    private val device = object : DeviceInfoSource {
        override val androidApiVersion = 35
        // dev1 is the device id the pregame case expects in the appended x-device-id parameter.
        override val deviceInfo = AnalyticsEvent(6.1, 35, 90, "dev1", "en", "en", "US", "")
    }
    private val resolver = AppConfigLinkResolver(
        IntentLinkHandler(LinkRepositoryProvider(PreGameUriValidatorImpl(), buildConfig, device), buildConfig, NavigatorImpl()),
        AppConfigUrlNormalizer,
        koinGet(ConfigSource::class) as ConfigSource,
    )
    private val config = AppConfig(
        null, null, emptyList(), null, null, Params(null, null, null), "ref1", null, null, null, null, null,
        null, url = "https://main.example/?a=1", appToken = "tok", applicationId = "app.id",
        applicationVersion = "1.0", isDebugEnabled = false,
    )

    private fun open(deepLink: String?, pushLink: String?) =
        runBlocking { resolver.resolveLink(config, deepLink, pushLink, GlobalScope).first().link }

    @Test
    fun refCodeDeepLinkGetsStpSuffix() {
        assertEquals("https://site.example/?refCode=abc_stp", open("https://site.example/?refCode=abc", null))
    }

    @Test
    fun vpLinkOpensOverHttps() {
        assertEquals("https://site.example/promo", open("vp://site.example/promo", null))
    }

    @Test
    fun pregameLinkMergesConfigUrlAndAppParams() {
        // The link's own query, b=2 and x-device-id=d0, follows the config URL's a=1. The app
        // parameters come after it, percent-encoded into the last value, with device id dev1 and
        // refCode ref1 from the config.
        assertEquals(
            "https://main.example/?a=1&b=2&x-device-id=d0" +
                "%26x-app-name%3Dapp.id%26x-app-token-id%3Dtok%26x-device-id%3Ddev1%26refCode%3Dref1",
            open("app://host.example/game?b=2&x-device-id=d0", null),
        )
    }

    @Test
    fun pushUrlWithSchemeOpensAsItIs() {
        assertEquals("https://site.example/push", open(null, "https://site.example/push"))
        // One that URI rejects opens as it is too.
        assertEquals("https://site.example/a b", open(null, "https://site.example/a b"))
    }

    @Test
    fun trackCodeInTrackTargetGetsDeeplinkSuffix() {
        // The trackCode sits inside the percent-encoded target. The _deeplink suffix is added
        // there, and the encoding is kept.
        assertEquals(
            "https://track.example/c?target=https%3A%2F%2Fsite.example%2Fp%3FtrackCode%3Dt1_deeplink",
            open("https://track.example/c?target=https%3A%2F%2Fsite.example%2Fp%3FtrackCode%3Dt1", null),
        )
    }

    @Test
    fun installedUrlGetsTheRefEncoded() {
        // Only the ref is encoded, "&" as %26 and "=" as %3D. The already encoded q value stays as
        // it was.
        assertEquals(
            "https://s.example/?q=a%26b&ref=r%261%3D2",
            RefUrlResolver().appendRef("https://s.example/?q=a%26b", config.copy(ref = "r&1=2")),
        )
    }

    @Test
    fun withoutLinksTheConfigsOwnLinkOpens() {
        val own = config.copy(link = "https://aff.example/")
        assertEquals(own.link, runBlocking { resolver.resolveLink(own, null, null, GlobalScope).first().link })
    }
}
