/*
 * Robolectric tests of the crash-report path. An uncaught exception on any thread starts
 * ErrorActivity with the report as JSON. The error screen loads an error page in ErrorWebView and
 * retries. processReport posts the report to LocalBackend's api/send-error path. Before each test,
 * the config repository, report sender and related objects are built by hand and loaded into the
 * DI root scope together with UiModule.MODULE, so the activity and get resolve to them.
 * LocalBackend runs from @Before to @After; waitFor and sentReports let tests wait on the main
 * looper and read what the backend received.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import backend.LocalBackend
import com.example.data.models.AppErrorDTO
import com.example.data.models.BannedDomainDTO
import com.example.error.ui.ErrorActivity
import com.example.data.provider.parser.GsonParser
import com.example.general.App
import com.example.general.data.BuildConfigProviderImpl
import com.example.general.data.ConfigAssetLocalDataSourceImpl
import com.example.general.data.DataStoreFactoryImpl
import com.example.general.data.DeviceInfoProviderImpl
import com.example.general.data.NativeDataDecryptor
import com.example.general.data.RemoteConfigDataSourceImpl
import com.example.general.data.ReservedDomainProviderImpl
import com.example.general.data.remoteConfig.FirebaseRemoteConfigProviderImpl
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The crash chain: an uncaught exception opens ErrorActivity with the report, the error screen
 * shows the config's error page and retries, and the report goes to the stand-in backend.
 */
@RunWith(RobolectricTestRunner::class)
class ErrorScreenTest {

    private val app = RuntimeEnvironment.getApplication() as App
    /**
     * A fixed report; the tests compare its stack trace and version with what the activity or the
     * backend receives.
     */
    private val report = AppErrorDTO("2026-12-13 00:00:00", "token", "100.39", "java.lang.IllegalStateException: boom\n\tat Test.run")
    /**
     * The expected error page: the handler URL with the retry target passed through Uri.encode
     * into its uri parameter, so ":" and "/" arrive escaped.
     */
    private val handlerPage = "https://link.example/?pm=1&uri=" + Uri.encode("https://index98.test:18443/smen")

    private val parser = GsonParser()
    private val build = BuildConfigProviderImpl()
    private val stores = DataStoreFactoryImpl(app)
    /**
     * banned and backend are built once per test instance and shared with the hand-registered
     * definitions. Domains a test saves through banned are therefore the ones the report carries.
     */
    private val banned = bannedDomains(app, stores)
    private val backend = legacyBackend(banned, build, parser)

    /**
     * The config and backend definitions whose modules the app does not load yet, as their
     * factories build them, and the error screen's module (the root module's UiModule) on them.
     */
    @Before
    fun startBackendAndDefinitions() {
        LocalBackend.start()
        // Given the root scope and the same legacy_data_source qualifier that the ReportSender
        // definition below is registered under.
        val services = ScopeAppInfoProvider(Core.koin.rootScope, Qualifier("legacy_data_source"))
        val repository = ConfigRepositoryImpl(
            ConfigAssetLocalDataSourceImpl(app), DataSourceSet(stores.create("app-config-settings", emptyList()), parser, build), services, build,
            ReservedDomainProviderImpl(RemoteConfigDataSourceImpl(FirebaseRemoteConfigProviderImpl()), NativeDataDecryptor()), parser,
        )
        val module = ModuleBuilder()
        val definitions = mapOf(
            ConfigRepository::class to repository,
            AssetConfigSource::class to ConfigAssetLocalDataSourceImpl(app),
            PushTokenRepository::class to PushTokenRepository(repository),
            BannedDomainRepository::class to BannedDomainRepository(banned, services, ReportDeviceProvider(DeviceInfoProviderImpl(app)), DispatcherProvider()),
        )
        // Each value becomes a root-scope singleton without a qualifier. Its factory ignores scope
        // and parameters and returns the object built above, so lookups get these exact instances.
        for ((type, value) in definitions) {
            ModuleUtils.registerSingle(BeanDefinition(QualifierValues.rootScopeQualifier, type, null, { _: Scope, _: ParametersHolder -> value }, Kind.Singleton), module)
        }
        // Registered under the legacy_data_source qualifier, so only a lookup with that qualifier
        // returns backend.
        ModuleUtils.registerSingle(BeanDefinition(QualifierValues.rootScopeQualifier, ReportSender::class, Qualifier("legacy_data_source"), { _: Scope, _: ParametersHolder -> backend }, Kind.Singleton), module)
        Core.koin.loadModules(listOf(module, UiModule.MODULE))
    }

    @After
    fun stopBackend() = LocalBackend.stop()

    private fun <T : Any> get(type: kotlin.reflect.KClass<T>): T = type.java.cast(Core.koin.rootScope.get(type, null, null))

    private fun waitFor(what: String, condition: () -> Boolean) {
        // Up to 500 rounds of about 10 ms, some five seconds. The main looper is drained before
        // each check so that posted work can reach the condition.
        for (i in 0 until 500) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /**
     * Flattens the tree depth first, each view before its children.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    private fun sentReports() = LocalBackend.received().filter { it.path() == "api/send-error" }

    @Test
    fun uncaughtExceptionOpensErrorActivityWithItsReport() {
        // The exception escapes the thread, so the default uncaught-exception handler deals with
        // it on that thread; join returns only once that has finished.
        val thread = Thread { throw IllegalStateException("boom in the app") }
        thread.start()
        thread.join()

        val started = shadowOf(app).nextStartedActivity
        assertEquals(ErrorActivity::class.java.name, started.component!!.className)
        // The report travels as JSON in the error_bundle_key extra. Its stack trace begins with
        // the exception's class and message.
        val sent = Gson().fromJson(started.getStringExtra("error_bundle_key"), AppErrorDTO::class.java)
        assertTrue(sent.stackTrace.startsWith("java.lang.IllegalStateException: boom in the app"))
        assertEquals("100.39", sent.version)
    }

    @Test
    fun errorScreenLoadsTheErrorPageAndRetryLoadsTheRetryUrl() {
        val intent = Intent(app, ErrorActivity::class.java).putExtra("error_bundle_key", Gson().toJson(report))
        val activity = Robolectric.buildActivity(ErrorActivity::class.java, intent).setup().get()
        val root = activity.findViewById<View>(android.R.id.content)!!
        val webView = { views(root).filterIsInstance<ErrorWebView>().single() }
        // The page loads asynchronously, so the test polls the web view's last loaded URL instead
        // of checking once.
        waitFor("the error page") { shadowOf(webView() as WebView).lastLoadedUrl == handlerPage }
        // The user agent must end with a suffix naming the client, the app id, the version and the
        // error screen.
        assertTrue(webView().settings.userAgentString.endsWith(" MobileAppClient/Android/com.productwv.index98.app/v100.39/error"))

        views(root).filterIsInstance<Button>().single { it.text == "Retry" }.performClick()
        // Retry loads the page's target with the asset config's ref as ref_code. By then, exactly
        // one report has reached the backend.
        waitFor("the retry URL") { shadowOf(webView() as WebView).lastLoadedUrl == "https://index98.test:18443/smen?ref_code=ref-local" }
        assertEquals(1, sentReports().size)
    }

    @Test
    fun reportReachesTheBackendWithBothConfigsAndTheLastFiveBannedDomains() = runBlocking {
        // Six domains with times 1 to 6 are saved, and the body must carry five of them.
        for (i in 1..6) banned.saveBannedDomain(BannedDomainDTO(domain = "d$i.test", reason = "timeout", code = null, action = "config", time = i.toLong()))
        // The local config gets its own ref, so the body shows which config went into which field:
        // local-ref for the local one, ref-local for the asset one.
        val local = get(ConfigRepository::class).getAppConfig().copy(ref = "local-ref")
        val asset = get(ConfigRepository::class).getAppConfigFromAssets()

        get(ProviderHolder::class).provider.processReport(Gson().toJson(report), local, asset)

        val body = JsonParser.parseString(sentReports().single().body()).asJsonObject
        assertEquals(report.stackTrace, body["stackTrace"].asString)
        assertEquals("local-ref", body["localAppConfig"].asJsonObject["ref"].asString)
        assertEquals("ref-local", body["assetAppConfig"].asJsonObject["ref"].asString)
        assertEquals(5, body["bannedDomains"].asJsonArray.size())
    }

    @Test
    fun emptyReportIsRefused() = runBlocking {
        val config = get(ConfigRepository::class).getAppConfigFromAssets()

        get(ProviderHolder::class).provider.processReport("", config, config)

        // An empty report is not posted. The refusal shows up only as an exception recorded with
        // Crashlytics.
        assertTrue(sentReports().isEmpty())
        assertEquals("Error Activity Report is empty", FirebaseCrashlytics.getInstance().exceptions.last().message)
    }
}
