/*
 * Resolves the app configuration from stored data, bundled assets or a built-in default, and
 * merges remote updates into it. getAppConfig tries the stored config first, then the assets, and
 * on failure notifies the data sources and reads the assets again, and asset reading itself falls
 * back to getDefaultAppConfig. Stored configs keep only the changeable fields, while token, id,
 * version and debug flag come from build config when a stored config is rebuilt.
 */
package unnamed

import com.example.common.logger.Logger
import com.example.data.models.config.LocalAppConfig
import com.example.data.models.config.LocalParams
import com.example.domain.models.AppConfig
import com.example.domain.models.Params
import com.example.domain.models.PushToken
import java.util.concurrent.CancellationException

class ConfigRepositoryImpl(
    private val assets: AssetConfigSource,
    val dataSources: DataSourceSet,
    private val appInfo: AppInfoProvider,
    private val buildConfigProvider: BuildConfigProvider,
    private val reservedDomainSource: ReservedDomainProvider,
    private val parser: ConfigParser,
) : ConfigRepository {

    /**
     * Looked up through appInfo on first access, so no lookup happens until fetchRemoteConfig gets
     * a config with a hash.
     */
    private val remoteConfigService: RemoteConfigService by lazy { appInfo.get(RemoteConfigService::class) }

    override suspend fun fetchRemoteConfig(appConfig: AppConfig): AppConfig {
        // Without a hash no request is made, and the input comes back unchanged and unsaved.
        val hash = appConfig.hash ?: return appConfig
        // In the merge below, a present remote params object falls back field by field, except
        // ysDomains, which is always parsed from the remote value; a null params object keeps the
        // current params whole.
        val remoteConfig = remoteConfigService.getConfig(
            appConfig.appToken,
            appConfig.domains,
            hash,
        )

        // Remote values win; missing or empty ones keep the current value.
        val merged = appConfig.copy(
            image = remoteConfig.image.ifEmpty { appConfig.image },
            domains = remoteConfig.domains.orEmpty().ifEmpty { appConfig.domains },
            updaterDomains = remoteConfig.updaterDomains.orEmpty().ifEmpty { appConfig.updaterDomains },
            downloadCode = remoteConfig.downloadCode.ifEmpty { appConfig.downloadCode },
            params = remoteConfig.params?.let { paramsRemote ->
                Params(
                    smenUrl = paramsRemote.smenUrl.orEmpty().ifEmpty { appConfig.params.smenUrl },
                    ysUrl = paramsRemote.ysUrl.orEmpty().ifEmpty { appConfig.params.ysUrl },
                    ysDomains = parser.parseList(paramsRemote.ysDomains),
                )
            } ?: appConfig.params,
            ref = remoteConfig.ref.orEmpty().ifEmpty { appConfig.ref },
            uuid = remoteConfig.uuid.orEmpty().ifEmpty { appConfig.uuid },
            affData = remoteConfig.affData.orEmpty().ifEmpty { appConfig.affData },
            salt = remoteConfig.salt.orEmpty().ifEmpty { appConfig.salt },
            appInstallUuid = remoteConfig.appInstallUuid.orEmpty().ifEmpty { appConfig.appInstallUuid },
            postfix = remoteConfig.postfix.orEmpty().ifEmpty { appConfig.postfix },
            link = remoteConfig.link.orEmpty().ifEmpty { appConfig.link },
        )

        Logger.log("ConfigRepository saving data after get-config $merged")

        // The save comes before the notification, so the stored JSON already holds the merged
        // values when onRemoteConfigSaved runs.
        saveAppConfig(merged)
        dataSources.onRemoteConfigSaved()
        return merged
    }

    override suspend fun getAppConfig(): AppConfig {
        return try {
            // The assets are read, and the build's version code saved, only when no stored config
            // exists.
            getLocalAppConfig() ?: loadAppConfigAndUpdateVersion()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.log("ConfigRepositoryImpl getAppConfig error $e")
            // This fallback reads the assets again but, unlike loadAppConfigAndUpdateVersion, does
            // not save the version code.
            dataSources.onAppConfigError()
            getAppConfigFromAssets()
        }
    }

    override suspend fun getAppConfigFromAssets(): AppConfig {
        val buildConfigData = buildConfigProvider.buildConfigData
        return try {
            // Any failure other than cancellation while turning the assets into a config yields
            // the default config.
            assets.configFromAssets.toAppConfig(buildConfigData, parser)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.log("ConfigRepositoryImpl getAppConfigFromAssets error $e")
            getDefaultAppConfig()
        }
    }

    /**
     * The version code is saved even when the asset read fell back to the default config.
     */
    suspend fun loadAppConfigAndUpdateVersion(): AppConfig {
        return getAppConfigFromAssets().also {
            saveVersionCode(buildConfigProvider.buildConfigData.versionCode)
        }
    }

    /**
     * Returns null when nothing is stored, which sends getAppConfig to the assets.
     */
    suspend fun getLocalAppConfig(): AppConfig? {
        val buildConfigData = buildConfigProvider.buildConfigData
        // Stored fields are copied, exceptionHandlerUrl is rebuilt from link, smenUrl, ysUrl and
        // the build key, and a null userToken becomes an empty string.
        return dataSources.getLocalConfig()?.run {
            AppConfig(
                hash = hash,
                image = image,
                domains = domains,
                updaterDomains = updaterDomains,
                downloadCode = downloadCode,
                params = Params(
                    smenUrl = params.smenUrl,
                    ysUrl = params.ysUrl,
                    ysDomains = params.ysDomains,
                ),
                ref = ref,
                uuid = uuid,
                affData = affData,
                salt = salt,
                appInstallUuid = appInstallUuid,
                postfix = postfix,
                link = link,
                exceptionHandlerUrl = buildExceptionHandlerUrl(
                    link,
                    params.smenUrl,
                    params.ysUrl,
                    buildConfigData.exceptionHandlerUrlKey,
                ),
                userToken = userToken.orEmpty(),
                appToken = buildConfigData.appToken,
                applicationId = buildConfigData.realAppId,
                applicationVersion = buildConfigData.versionName,
                isDebugEnabled = buildConfigData.isDebugEnabled(),
            )
        }?.also {
            Logger.log("AppConfiguration parse from local result = $it")
        }
    }

    suspend fun getDefaultAppConfig(): AppConfig {
        val buildConfigData = buildConfigProvider.buildConfigData
        // An empty reserved domain gives an empty domain list, and any other value gives a
        // one-element list.
        val reservedDomain = reservedDomainSource.getReservedDomain().ifEmpty { null }?.let {
            listOf(it)
        }.orEmpty()
        // exceptionHandlerUrl takes the build key as it is here, and pushToken is Unavailable.
        return AppConfig(
            hash = null,
            image = "",
            domains = reservedDomain,
            updaterDomains = emptyList(),
            downloadCode = "",
            params = Params(
                smenUrl = null,
                ysUrl = null,
                ysDomains = null,
            ),
            ref = null,
            uuid = null,
            affData = null,
            salt = null,
            appInstallUuid = null,
            postfix = null,
            link = null,
            exceptionHandlerUrl = buildConfigData.exceptionHandlerUrlKey,
            userToken = "",
            pushToken = PushToken.Unavailable,
            appToken = buildConfigData.appToken,
            applicationId = buildConfigData.realAppId,
            applicationVersion = buildConfigData.versionName,
            isDebugEnabled = buildConfigData.isDebugEnabled(),
        )
    }

    suspend fun saveVersionCode(versionCode: Int) {
        dataSources.saveVersionCode(versionCode)
    }

    /**
     * Writes only the LocalAppConfig fields as JSON, so build-derived fields, exceptionHandlerUrl
     * and pushToken are rebuilt or left to AppConfig defaults on reading.
     */
    override suspend fun saveAppConfig(appConfig: AppConfig) {
        LocalAppConfig(
            hash = appConfig.hash,
            image = appConfig.image,
            domains = appConfig.domains,
            updaterDomains = appConfig.updaterDomains,
            downloadCode = appConfig.downloadCode,
            params = LocalParams(
                smenUrl = appConfig.params.smenUrl,
                ysUrl = appConfig.params.ysUrl,
                ysDomains = appConfig.params.ysDomains,
            ),
            ref = appConfig.ref,
            uuid = appConfig.uuid,
            affData = appConfig.affData,
            salt = appConfig.salt,
            appInstallUuid = appConfig.appInstallUuid,
            postfix = appConfig.postfix,
            link = appConfig.link,
            userToken = appConfig.userToken,
        ).let { dataSources.parser.toJson(it) }
            .also { json ->
                dataSources.saveConfigJson(json)
            }
    }
}
