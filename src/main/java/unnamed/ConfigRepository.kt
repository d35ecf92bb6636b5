/*
 * Gets, remotely fetches and saves the app config, and reads the copy bundled in assets.
 */
package unnamed

import com.example.domain.models.AppConfig

interface ConfigRepository {
    suspend fun getAppConfig(): AppConfig

    suspend fun fetchRemoteConfig(appConfig: AppConfig): AppConfig

    suspend fun getAppConfigFromAssets(): AppConfig

    suspend fun saveAppConfig(appConfig: AppConfig)
}
