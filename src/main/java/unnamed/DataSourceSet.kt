package unnamed

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.example.common.logger.Logger
import com.example.data.models.config.LocalAppConfig
import kotlinx.coroutines.flow.first

/**
 * The stored config (DataStore app-config-settings): its JSON, and the version code of the build
 * that last applied the bundled config.
 */
class DataSourceSet(
    private val dataStore: DataFetcher,
    val parser: ConfigParser,
    private val buildConfigProvider: BuildConfigProvider,
) {
    /**
     * Null when no JSON is stored, or when the parser gives null.
     */
    suspend fun getLocalConfig(): LocalAppConfig? =
        dataStore.data.first()[CONFIG_JSON]?.let { parser.fromJson(LocalAppConfig::class.java, it) }

    suspend fun saveConfigJson(json: String) {
        // edit is one DataStore transaction and suspends until the value is written.
        dataStore.edit { it[CONFIG_JSON] = json }
    }

    /**
     * 0 when nothing is stored, so a first run counts as updated unless the build's versionCode is
     * 0.
     */
    suspend fun getLastVersionCode(): Int = dataStore.data.first()[VERSION_CODE] ?: 0

    suspend fun saveVersionCode(versionCode: Int) {
        dataStore.edit { it[VERSION_CODE] = versionCode }
    }

    /** True while the bundled config of this build has not been applied yet. */
    suspend fun isVersionUpdated(): Boolean =
        getLastVersionCode() != buildConfigProvider.buildConfigData.versionCode

    fun onRemoteConfigSaved() {
        Logger.log("DataSourceSet remote config saved")
    }

    fun onAppConfigError() {
        Logger.log("DataSourceSet stored config unreadable, bundled config used")
    }

    private companion object {
        val CONFIG_JSON = stringPreferencesKey("app_config")
        val VERSION_CODE = intPreferencesKey("version_code")
    }
}
