/*
 * Robolectric tests of launch and funnel tracking, using the objects the app's own modules
 * provide. Launches and page visits store funnel actions. These are sent as font.png hits to
 * LocalBackend and deleted once sent. hits decodes each hit's query into a map. awaitTags polls
 * until the hit tags match the given ones, order ignored, and no stored action remains. Other
 * tests cover retries of a failing send, the update event after a version change, and the Firebase
 * Analytics user properties.
 */
package unnamed

import android.content.Context
import android.webkit.CookieManager
import backend.LocalBackend
import com.example.data.models.FunnelActionDTO
import com.example.data.models.FunnelWebParamsDTO
import com.example.domain.models.AppConfig
import com.example.domain.models.Params
import com.google.firebase.analytics.FirebaseAnalytics
import java.net.URLDecoder
import java.util.Locale
import kotlin.reflect.KClass
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The funnel as the main screen runs it, sending to the stand-in backend's tracking host. */
@RunWith(RobolectricTestRunner::class)
class FunnelTrackingTest {
    private val context = RuntimeEnvironment.getApplication() as Context

    @Suppress("UNCHECKED_CAST")
    private fun <T : Any> get(type: KClass<T>): T = Core.koin.rootScope.get(type, null, null) as T

    // The funnel as the app's modules build it.
    private val funnel = get(AppRepositoryHolder::class)
    private val actions = funnel.actionRepository
    private val eventTracker = get(AppEventTracker::class)
    private val remover = get(FunnelActionRemover::class)
    private val launchTracker = get(AppLaunchTracker::class)
    /**
     * A config with one API domain, ref ref-local, uuid u-1 and affiliate data src=ads. The tests
     * expect the last two back as uuid and aff_data.
     */
    private val config = AppConfig(
        null, null, listOf("api1.index98.test:18443"), null, null, Params(null, null, null), "ref-local", "u-1",
        mapOf("src" to "ads"), null, null, null, null, appToken = "tok", applicationId = "app.id",
        applicationVersion = "100.39", isDebugEnabled = false,
    )

    @Before
    fun startBackend() {
        LocalBackend.start()
        // The start's config step has processed this version, so the update worker skips it.
        runBlocking { actions.saveLastUpdateEventProcessedVersion(276) }
    }

    @After
    fun stopBackend() = LocalBackend.stop()

    /** The query of each tracking hit, decoded. */
    private fun hits(): List<Map<String, String>> = LocalBackend.received().filter { it.path() == "font.png" }.map { hit ->
        hit.query().split("&").associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
    }

    private fun awaitTags(vararg tags: String) = runBlocking {
        // Sorting both sides ignores order but keeps counts, so app_open expected twice needs two
        // app_open hits. Gives up after 20 s.
        withTimeout(20_000) { while (hits().map { it["tag"].orEmpty() }.sorted() != tags.sorted()) delay(50) }
        // Sent actions are deleted.
        withTimeout(5_000) { while (withTimeoutOrNull(100) { actions.getActionsStream().first() } != null) delay(50) }
    }

    /** A page that set the referral cookies is shown. */
    private fun visitPage() = runBlocking {
        val url = "https://index98.test:18443/home"
        // The tests later expect ref9 and 42 as the ref code and user id. They are set here only
        // as cookies on the visited page.
        for (cookie in listOf("refCode=ref9", "userId=42", "PHPSESSID=s1")) CookieManager.getInstance().setCookie(url, cookie)
        launchTracker.trackPageUrl(url)
    }

    @Test
    fun firstLaunchStoresAndSendsInstallAndFirstOpen() {
        runBlocking { launchTracker.trackLaunch(config) }
        visitPage()
        awaitTags("app_install", "app_first_open", "app_open")
    }

    @Test
    fun laterLaunchSendsOpenOnly() {
        runBlocking { launchTracker.trackLaunch(config) }
        visitPage()
        awaitTags("app_install", "app_first_open", "app_open")
        // A second launch adds only one more app_open; install and first open are not sent again.
        runBlocking { launchTracker.trackLaunch(config) }
        awaitTags("app_install", "app_first_open", "app_open", "app_open")
    }

    @Test
    fun trackingHostReceivesQueryFromStoredWebParams() {
        // A device whose digits are not ASCII still sends action_at in the ISO form.
        val locale = Locale.getDefault()
        // In fa-IR, default formatting uses Persian digits. The regex below would fail if
        // action_at were formatted with the default locale. The locale is restored in finally.
        Locale.setDefault(Locale.forLanguageTag("fa-IR"))
        try {
            runBlocking {
                // The stored web params and both logged flags make this launch a later one, so
                // only app_open is expected.
                actions.saveLatestFunnelWebParams(FunnelWebParamsDTO("index98.test", "42", "ref9"))
                actions.saveInstallAppLogged(true)
                actions.saveFirstOpenAppLogged(true)
                launchTracker.trackLaunch(config)
            }
            awaitTags("app_open")
        } finally {
            Locale.setDefault(locale)
        }
        val hit = LocalBackend.received().single { it.path() == "font.png" }
        // The hit goes to the stored host with the a subdomain, the same value the analytics test
        // expects as analytic_sub_domain.
        assertEquals("a.index98.test", hit.host())
        val query = hits().single()
        assertEquals("tracking", query["action"])
        assertEquals("examplecorp", query["project"])
        assertEquals("ref9", query["ref_code"])
        assertEquals("42", query["user_id"])
        assertEquals("index98.test", query["host"])
        assertEquals("src=ads", query["aff_data"])
        // Kotlin's Regex on the JVM matches only ASCII digits with \d, so Persian digits would not
        // pass.
        assertEquals(true, Regex("""\d{4}-\d\d-\d\dT\d\d:\d\d:\d\d""").matches(query["action_at"]!!))
    }

    @Test
    fun failedSendKeepsTheActionAndSentOneIsDeleted() = runTest {
        val ids = FunnelWebParamsDTO("index98.test", null, "ref9")
        actions.saveFunnelAction(FunnelActionDTO(actionType = FunnelActionType.APP_CLOSE, time = 5L))
        val action = actions.getLastActionByTime(5L)!!
        // With this domain failing, both tries reach the backend, yet the action stays stored.
        LocalBackend.failDomain("a.index98.test")
        remover.processFunnelAction(action, ids, config, true)
        // Two tries, 10 s apart on the test's clock.
        assertEquals(2, hits().size)
        assertEquals(10_000L, testScheduler.currentTime)
        assertEquals(action, actions.getLastActionByTime(5L))

        LocalBackend.clearFailures()
        // Once failures are cleared, the same action is sent, tagged app_close, and then deleted.
        remover.processFunnelAction(action, ids, config, true)
        assertEquals("app_close", hits().last()["tag"])
        assertNull(actions.getLastActionByTime(5L))
    }

    @Test
    fun updateEventIsStoredOnceAfterAVersionChange() = runBlocking {
        // A stored version below the one the checker saves, 276, makes the first call store an
        // APP_UPDATE_SUCCESS. The second call then finds the version already processed.
        actions.saveLastUpdateEventProcessedVersion(275)
        val checker = get(UpdateVersionChecker::class)
        checker.checkLastUpdateVersion()
        checker.checkLastUpdateVersion()
        val stored = actions.getActionsStream().take(1).toList()
        assertEquals(listOf(FunnelActionType.APP_UPDATE_SUCCESS), stored.map { it.actionType })
        assertEquals(276, actions.getLastUpdateEventProcessedVersion())
    }

    @Test
    fun analyticsHoldsTheUserProperties() {
        runBlocking { launchTracker.trackLaunch(config) }
        visitPage()
        awaitTags("app_install", "app_first_open", "app_open")
        val analytics = FirebaseAnalytics.getInstance()
        val expected = mapOf(
            "project" to "examplecorp", "analytic_sub_domain" to "a", "host" to "index98.test", "uuid" to "u-1",
            "aff_data_src" to "ads", "ref_code" to "ref9",
        )
        // Only the listed keys are compared, so other properties the app sets do not fail the
        // test.
        assertEquals(expected, analytics.userProperties.filterKeys { it in expected })
        assertEquals("42", analytics.userId)
    }
}
