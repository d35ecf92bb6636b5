/*
 * Reads and writes four values in one Preferences DataStore. Each getter takes the first snapshot
 * of the data flow, so it returns the value stored at that moment rather than following later
 * changes. Each setter writes a single key inside its own edit transaction. Unset flags read as
 * false, while the version and the params JSON read as null until they are written.
 */
package unnamed

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first

/**
 * The "funnel-settings" store: dedup flags, the last version whose update event was processed and
 * the latest funnel web params as JSON.
 */
class FunnelPreferencesDataStore(private val dataStore: DataStore<Preferences>) {

    /**
     * These key names are the strings persisted on disk, so renaming one leaves any earlier value
     * unread.
     */
    companion object {
        val FIRST_OPEN_APP_LOGGED = booleanPreferencesKey("first-open-app-logged")
        val INSTALL_APP_LOGGED = booleanPreferencesKey("install-app-logged")
        val LAST_UPDATE_EVENT_PROCESSED_VERSION = intPreferencesKey("last-update-event-processed-version")
        val LATEST_FUNNEL_WEB_PARAMS = stringPreferencesKey("latest-funnel-web-params")
    }

    suspend fun isFirstOpenAppLogged(): Boolean = dataStore.data.first()[FIRST_OPEN_APP_LOGGED] ?: false

    suspend fun setFirstOpenAppLogged(value: Boolean) {
        dataStore.edit { it[FIRST_OPEN_APP_LOGGED] = value }
    }

    suspend fun isInstallAppLogged(): Boolean = dataStore.data.first()[INSTALL_APP_LOGGED] ?: false

    suspend fun setInstallAppLogged(value: Boolean) {
        dataStore.edit { it[INSTALL_APP_LOGGED] = value }
    }

    suspend fun getLastUpdateEventProcessedVersion(): Int? =
        dataStore.data.first()[LAST_UPDATE_EVENT_PROCESSED_VERSION]

    suspend fun setLastUpdateEventProcessedVersion(version: Int) {
        dataStore.edit { it[LAST_UPDATE_EVENT_PROCESSED_VERSION] = version }
    }

    /**
     * The params are stored as raw JSON text; turning them into FunnelWebParamsDTO is left to the
     * caller.
     */
    suspend fun getLatestFunnelWebParams(): String? = dataStore.data.first()[LATEST_FUNNEL_WEB_PARAMS]

    suspend fun setLatestFunnelWebParams(json: String) {
        dataStore.edit { it[LATEST_FUNNEL_WEB_PARAMS] = json }
    }
}
