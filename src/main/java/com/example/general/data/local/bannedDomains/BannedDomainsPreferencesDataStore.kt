/*
 * Keeps one Long, the time of the last failed banned-domains request, in a Preferences DataStore
 * under a fixed key.
 */
package com.example.general.data.local.bannedDomains

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import kotlinx.coroutines.flow.first

class BannedDomainsPreferencesDataStore(private val dataStore: DataStore<Preferences>) {

    companion object {
        val LAST_FAILED_BANNED_DOMAINS_TIMESTAMP =
            longPreferencesKey("last-failed-banned-domains-request-timestamp")
    }

    /**
     * Takes only the first emission of the data flow as a current snapshot and returns 0L when the
     * key is absent.
     */
    suspend fun getLastFailedBannedDomainsRequestTimestamp(): Long =
        dataStore.data.first()[LAST_FAILED_BANNED_DOMAINS_TIMESTAMP] ?: 0L

    suspend fun saveLastFailedBannedDomainsRequestTimestamp(lastTime: Long) {
        dataStore.edit { it[LAST_FAILED_BANNED_DOMAINS_TIMESTAMP] = lastTime }
    }

}
