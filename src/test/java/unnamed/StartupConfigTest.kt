/*
 * Builds ConfigRepositoryImpl from the app's own parts: DataStore settings, the Gson parser, build
 * config, a reserved-domain lookup over Firebase remote config, a Room-backed banned-domain store
 * and a legacy backend client that bans domains that fail. The tests cover the order in which
 * config is read, the remote refresh that moves from a failing domain to the next, the use case
 * that reports when both domains fail, and the report of banned domains. LocalBackend.failDomain
 * makes a host fail, so the bans can be seen.
 */
package unnamed

import android.content.Context
import backend.LocalBackend
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.example.data.models.config.AssetAppConfig
import com.example.data.provider.parser.GsonParser
import com.example.general.data.BuildConfigProviderImpl
import com.example.general.data.ConfigAssetLocalDataSourceImpl
import com.example.general.data.CrashlyticsProviderImpl
import com.example.general.data.DataStoreFactoryImpl
import com.example.general.data.DeviceInfoProviderImpl
import com.example.general.data.FirebaseAnalyticsProviderImpl
import com.example.general.data.NativeDataDecryptor
import com.example.general.data.RemoteConfigDataSourceImpl
import com.example.general.data.ReservedDomainProviderImpl
import com.example.general.data.remoteConfig.FirebaseRemoteConfigProviderImpl
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import kotlin.reflect.KClass

/**
 * The startup config as the app's definitions join it: stored, bundled or default config, and the
 * remote refresh over the config's domains against the stand-in backend.
 */
@RunWith(RobolectricTestRunner::class)
class StartupConfigTest {

    private val context = RuntimeEnvironment.getApplication() as Context
    private val parser = GsonParser()
    private val build = BuildConfigProviderImpl()
    private val stores = DataStoreFactoryImpl(context)
    private val dataSources = DataSourceSet(stores.create("app-config-settings", emptyList()), parser, build)
    private val reserved = ReservedDomainProviderImpl(RemoteConfigDataSourceImpl(FirebaseRemoteConfigProviderImpl()), NativeDataDecryptor())
    private val banned = bannedDomains(context, stores)
    private val backend = legacyBackend(banned, build, parser)
    /**
     * Returns the same legacy backend client whatever type is asked for; the cast is unchecked, so
     * asking for an unrelated type fails only where the result is used.
     */
    private val services = object : AppInfoProvider {
        @Suppress("UNCHECKED_CAST")
        override fun <T : Any> get(type: KClass<T>): T = backend as T
    }

    /**
     * The asset source is a parameter so a test can pass one that cannot be read.
     */
    private fun repository(assets: AssetConfigSource = ConfigAssetLocalDataSourceImpl(context)) =
        ConfigRepositoryImpl(assets, dataSources, services, build, reserved, parser)

    @Before
    fun startBackend() = LocalBackend.start()

    @After
    fun stopBackend() = LocalBackend.stop()

    @Test
    fun configIsStoredThenBundledThenDefault() = runBlocking {
        val repository = repository()
        // Nothing stored: the bundled config.json, and this build's version code is recorded.
        val bundled = repository.getAppConfig()
        // The bundled config has the hash local-backend and the backend's two domains in this
        // order.
        assertEquals("local-backend", bundled.hash)
        assertEquals(listOf("api1.index98.test:18443", "api2.index98.test:18443"), bundled.domains)
        assertEquals(build.buildConfigData.versionCode, dataSources.getLastVersionCode())

        // A saved copy takes priority over the bundle on the next read.
        repository.saveAppConfig(bundled.copy(hash = "stored", ref = "stored-ref"))
        assertEquals("stored-ref", repository.getAppConfig().ref)

        // No stored copy and no readable asset: the defaults, whose only domain is the reserved one
        // (none here, as the key library holds no key).
        val unreadable = object : AssetConfigSource {
            override val configFromAssets: AssetAppConfig get() = throw IllegalStateException("no asset")
        }
        // A fresh, empty store means nothing is saved, and the asset getter throws, so neither
        // source can supply the config.
        val fallback = ConfigRepositoryImpl(unreadable, DataSourceSet(stores.create("empty-settings", emptyList()), parser, build), services, build, reserved, parser)
            .getAppConfig()
        assertNull(fallback.hash)
        assertEquals(emptyList<String>(), fallback.domains)
        assertEquals(build.buildConfigData.appToken, fallback.appToken)
    }

    @Test
    fun remoteConfigWinsAndIsSaved() = runBlocking {
        val repository = repository()
        // The local config gets its own image and salt so the merge can be checked field by field.
        val local = repository.getAppConfig().copy(image = "local.png", salt = "old")

        val merged = repository.fetchRemoteConfig(local)

        // Remote values win; an empty remote value (image) keeps the current one.
        assertEquals("https://api1.index98.test:18443/smen", merged.params.smenUrl)
        assertEquals(listOf("index98.test:18443"), merged.params.ysDomains)
        assertEquals("local", merged.salt)
        assertEquals("local.png", merged.image)
        // The merged params are also saved, so the next read returns them.
        assertEquals(merged.params, repository.getAppConfig().params)
        // The get-config request carries the current hash in its query.
        assertEquals("hash=local-backend", LocalBackend.received().single { it.path == "api/get-config" }.query)
    }

    @Test
    fun failingDomainIsBannedAndTheNextAnswers() = runBlocking {
        // With the first domain failing, the refresh has to move on to the second.
        LocalBackend.failDomain("api1.index98.test")
        val repository = repository()

        val merged = repository.fetchRemoteConfig(repository.getAppConfig())

        // The second domain's smen URL wins, and exactly one ban is stored: the first domain, with
        // the get_config action and HTTP 503.
        assertEquals("https://api2.index98.test:18443/smen", merged.params.smenUrl)
        val ban = banned.getBannedDomainList().single()
        assertEquals("api1.index98.test:18443", ban.domain)
        assertEquals("get_config", ban.action)
        assertEquals(503, ban.code)
    }

    @Test
    fun allDomainsFailingRunsTheReservedDomainPathAndReports() = runBlocking {
        LocalBackend.failDomain("api1.index98.test")
        LocalBackend.failDomain("api2.index98.test")
        val repository = repository()
        val config = repository.getAppConfig()
        val useCase = FetchAndUpdateAppConfigUseCase(
            repository,
            DomainAvailabilityChecker(reserved),
            AllDomainsFailedReporter(repository, CrashlyticsProviderImpl(), FirebaseAnalyticsProviderImpl(), parser),
        )

        // No reserved domain can be read (the key library holds no key), so the config stays as it
        // was and the failure is reported.
        assertEquals(config, useCase.fetchAndUpdate(config))
        // Both domains are banned; sorting keeps the order in which they failed out of the check.
        assertEquals(listOf("api1.index98.test:18443", "api2.index98.test:18443"), banned.getBannedDomainList().map { it.domain }.sorted())
        val crashlytics = FirebaseCrashlytics.getInstance()
        assertEquals("All Domains failed", crashlytics.exceptions.last().message)
        // The local_config key holds the config as parser.toJson writes it, so the same serializer
        // builds the expected value.
        assertEquals(parser.toJson(config, null), crashlytics.customKeys["local_config"])
        assertEquals("brionis_all_domains_failed", FirebaseAnalytics.getInstance().events.last().name)
    }

    @Test
    fun bannedDomainsAreReportedToTheBackend() = runBlocking {
        // One failing domain leaves exactly one ban to report.
        LocalBackend.failDomain("api1.index98.test")
        val repository = repository()
        val config = repository.fetchRemoteConfig(repository.getAppConfig())
        val bannedDomains = BannedDomainRepository(banned, services, ReportDeviceProvider(DeviceInfoProviderImpl(context)), DispatcherProvider())

        @Suppress("UNCHECKED_CAST")
        val stored = bannedDomains.getBannedDomains() as List<BannedDomain>
        val result = bannedDomains.submitBannedDomains(stored, config)

        // The report went to the domain that answers, and the backend's lists leave the banned one out.
        assertEquals(listOf("api2.index98.test:18443"), result.domains)
        val report = LocalBackend.received().last { it.path == "api/banned-domains" }
        // The report went to the second domain, and its body names the banned first domain.
        assertEquals("api2.index98.test:18443", report.host)
        assertEquals(true, report.body.contains("\"domain\":\"api1.index98.test:18443\""))
    }
}
