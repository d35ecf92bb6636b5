/*
 * Replaces hash, domains and updaterDomains with the values from the bundled asset config once for
 * each new build version code, and keeps every other field of the current config.
 */
package unnamed

import com.example.common.logger.Logger
import com.example.domain.models.AppConfig

class TokenDomainUpdater(
    val tokenStore: ConfigRepository,
    val configSource: BuildConfigProvider,
    val updateHandler: UpdateVersionChecker,
) {
    suspend fun applyUpdatedConfig(currentConfig: AppConfig): AppConfig {
        val assetConfig = configSource.buildConfigData

        val lastVersionCode = (tokenStore as ConfigRepositoryImpl).dataSources.getLastVersionCode()
        // The stored version code matches this build, so the swap is already done and the config
        // comes back unchanged.
        if (lastVersionCode == assetConfig.versionCode) {
            return currentConfig
        }

        // The version code is saved before the assets are read, so the swap runs at most once per
        // version, even if a later step throws.
        updateHandler.checkLastUpdateVersion()
        (tokenStore as ConfigRepositoryImpl).saveVersionCode(assetConfig.versionCode)

        val newConfig = (tokenStore as ConfigRepositoryImpl).getAppConfigFromAssets()
        Logger.log(
            """
            Will change token and domains on app update.
                hash: ${currentConfig.hash} -> ${newConfig.hash}
                Domains: ${currentConfig.domains} -> ${newConfig.domains}
                UpdaterDomains: ${currentConfig.updaterDomains} -> ${newConfig.updaterDomains}
            """.trimIndent()
        )

        return currentConfig.copy(
            hash = newConfig.hash,
            domains = newConfig.domains,
            updaterDomains = newConfig.updaterDomains
        )
    }
}
