/*
 * Builds the app's update gate from its real data classes on Robolectric, wires it to
 * LocalBackend's HTTPS endpoints, and drives it through CompatibilityChecker.resolveCompatibility
 * with AppConfig values that differ only in their version. The checker, rule evaluator and funnel
 * tracker are made once per test instance and shared by the compatibility steps, so a funnel
 * action recorded during a check can be read back through actions. The first test follows an
 * UpdateRequired answer through UpdateChecker.downloadUpdate to the install intent that
 * SideEffectHandler starts. The others check that a current version, a matching skip rule and a
 * failing update host each end in Compatible.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.room.Room
import backend.LocalBackend
import com.example.data.provider.parser.GsonParser
import com.example.domain.models.AppConfig
import com.example.domain.models.Params
import com.example.general.data.BuildConfigProviderImpl
import com.example.general.data.DataStoreFactoryImpl
import com.example.general.data.DeviceInfoProviderImpl
import com.example.general.data.FileLoaderImpl
import com.example.general.data.FirebaseAnalyticsProviderImpl
import com.example.general.data.RemoteConfigDataSourceImpl
import com.example.general.data.local.funnel.FunnelDataBase
import com.example.general.data.local.funnel.FunnelLocalDataSourceImpl
import com.example.general.data.remoteConfig.FirebaseRemoteConfigProviderImpl
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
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
import retrofit2.Retrofit
import kotlin.reflect.KClass

/** The startup update step as the app joins it, against the stand-in backend's update endpoint and APK. */
@RunWith(RobolectricTestRunner::class)
class UpdateCheckTest {
    private val context = RuntimeEnvironment.getApplication() as Context
    private val build = BuildConfigProviderImpl()
    private val stores = DataStoreFactoryImpl(context)
    private val parser = GsonParser()
    private val backend = legacyBackend(bannedDomains(context, stores), build, parser)
    /**
     * JUnit 4 makes a new instance for each test method, so each test gets its own in-memory Room
     * database and reads back only the funnel actions recorded in its own run.
     */
    private val actions = FunnelLocalDataSourceImpl(
        Room.inMemoryDatabaseBuilder(context, FunnelDataBase::class.java).build().funnelActionDao(),
        FunnelPreferencesDataStore(stores.create("funnel-settings", emptyList())),
    )
    private val funnel = FunnelTrackingUseCase(
        FontRetryRunner(Retrofit.Builder().baseUrl("https://localhost/").build().create(FontService::class.java)),
        actions, FunnelParamsFlow(), FunnelTracker(build, parser), build, ConfigStore(FirebaseAnalyticsProviderImpl()),
    )
    /**
     * Whatever type the checker asks for, it gets the same backend object. The cast is unchecked,
     * so asking for a type that backend does not implement fails only where the result is used.
     */
    private val checker = UpdateChecker(object : AppInfoProvider {
        @Suppress("UNCHECKED_CAST")
        override fun <T : Any> get(type: KClass<T>): T = backend as T
    }, FileLoaderImpl(context))
    private val rules = RuleEvaluator(
        UpdateRestrictionRepositoryImpl(RemoteConfigDataSourceImpl(FirebaseRemoteConfigProviderImpl()), Gson()),
        build,
        DeviceInfoProviderImpl(context),
    )
    /**
     * Two AppEventTracker objects are built over the same funnel, so events from the recovery step
     * and from CompatibilityChecker end up in the same actions store.
     */
    private val compatibility = CompatibilityChecker(
        UpdateCheckRecovery(checker, AppEventTracker(funnel, build), rules),
        UpdateRetryPolicy(checker), UpdateInstaller(checker), AppEventTracker(funnel, build), UpdateStatusTracker(checker), UpdatePolicy(checker),
    )

    /**
     * Only applicationVersion varies between calls. The API and update hosts use LocalBackend.PORT
     * 18443, and ref-local is the value the download request is later expected to carry in its
     * query.
     */
    private fun config(version: String) = AppConfig(
        null, null, listOf("api1.index98.test:18443"), listOf("updates.index98.test:18443"), null, Params(null, null, null),
        "ref-local", "u-1", null, null, null, null, null, appToken = "tok", applicationId = "app.id",
        applicationVersion = version, isDebugEnabled = false,
    )

    /**
     * start() clears the recorded requests and failures, so each test reads only its own requests.
     */
    @Before
    fun startBackend() = LocalBackend.start()

    /**
     * Failures and the Remote Config test values are reset after each test, so a failed domain or
     * the skip rule set in sameVersionOrASkipRuleGoesOn cannot change the next test's answer.
     */
    @After
    fun stopBackend() {
        LocalBackend.stop()
        LocalBackend.clearFailures()
        FirebaseRemoteConfig.setTestValues(null)
    }

    /**
     * A concrete activity for Robolectric to build, so the install effect has a host whose started
     * activities can be read.
     */
    class Host : HostActivity()

    @Test
    fun olderVersionPromptsThenDownloadsToFullAndInstallsTheFile() = runBlocking {
        /**
         * Version 100.38 is expected to be below the version the backend serves. The cast makes
         * any other result fail the test.
         */
        val prompt = compatibility.resolveCompatibility(config("100.38")) as UpdateRequired
        assertEquals("Fixes and improvements", prompt.message)
        assertTrue(prompt.link.endsWith("/downloads/app.apk"))

        /**
         * toList waits for the download flow to complete. The last state must be Success and the
         * one before it Progress(100), so the flow must emit at least two states.
         */
        val states = checker.downloadUpdate(prompt.link, prompt.config).toList()
        assertEquals(DownloadState.Progress(100), states[states.size - 2])
        val apk = Uri.parse((states.last() as DownloadState.Success).uri)
        /**
         * The downloaded file is handed out as a content URI under the app's FileProvider
         * authority, not as a file path.
         */
        assertEquals("com.productwv.index98.app.fileProvider", apk.authority)
        /**
         * The APK request has to carry the config's ref value in its raw query.
         */
        assertTrue(LocalBackend.received().any { it.path.endsWith("app.apk") && it.query?.contains("ref=ref-local") == true })

        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val noCallback = UnaryFunction { null }
        /**
         * Every callback slot answers null, so the only effect checked here is the activity that
         * emitting InstallApkEffect starts from host.
         */
        SideEffectHandler({ null }, noCallback, { null }, host, noCallback, null, noCallback, host).emit(InstallApkEffect(apk), null)
        /**
         * nextStartedActivity is null when nothing was started, and then the next assertion fails
         * with an exception.
         */
        val install = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals(apk, install.data)
        assertEquals("application/vnd.android.package-archive", install.type)
    }

    @Test
    fun sameVersionOrASkipRuleGoesOn() = runBlocking {
        assertTrue(compatibility.resolveCompatibility(config("100.39")) is Compatible)
        // The rule lists 100.38 exactly, so the version that prompted in the first test now goes
        // on without a prompt.
        FirebaseRemoteConfig.setTestValues(mapOf("examplecorp_skip_update_rules" to """{"rules":[{"versionName":{"exact":["100.38"]}}]}"""))
        assertTrue(compatibility.resolveCompatibility(config("100.38")) is Compatible)
    }

    @Test
    fun failingCheckRecordsAppUpdateFailAndGoesOn() = runBlocking {
        // failDomain drops the port, so every request to this host gets 503 until stopBackend
        // clears it.
        LocalBackend.failDomain("updates.index98.test:18443")
        // The failed check must not block start-up: the result is still Compatible, and the first
        // action in the store is APP_UPDATE_FAIL.
        assertTrue(compatibility.resolveCompatibility(config("100.38")) is Compatible)
        assertEquals(FunnelActionType.APP_UPDATE_FAIL, actions.getActionsStream().first().actionType)
    }
}
