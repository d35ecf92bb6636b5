package unnamed

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first

/**
 * The WebView's session cookies (PHPSESSID, remember_me) kept in the "user-settings" store.
 */
class SessionCookiesProvider(val dataStore: DataFetcher) {
    companion object {
        /**
         * Key names double as cookie names, because both methods match on key.name; renaming one
         * loses the stored cookie.
         */
        @JvmField
        val SESSION_ID_KEY = stringPreferencesKey("PHPSESSID")
        val REMEMBER_ME_KEY = stringPreferencesKey("remember_me")
    }

    /**
     * Reads one snapshot of the store; later changes are not seen by this call.
     */
    suspend fun readCookies(): Map<String, String> {
        val stored = dataStore.data.first()
        // A missing cookie is left out, not mapped to an empty string; with neither stored the map
        // is empty.
        return listOf(SESSION_ID_KEY, REMEMBER_ME_KEY).mapNotNull { key -> stored[key]?.let { key.name to it } }.toMap()
    }

    /** Replaces both saved cookies with those given; one left out is removed. */
    suspend fun saveCookies(cookies: Map<String, String>) {
        // Both keys change in one edit, so the pair is never half-written.
        dataStore.edit { prefs ->
            for (key in listOf(SESSION_ID_KEY, REMEMBER_ME_KEY)) {
                // Entries in cookies other than these two names are ignored.
                val value = cookies[key.name]
                if (value == null) prefs.remove(key) else prefs[key] = value
            }
        }
    }
}

/** Reads the saved session cookies. */
class SessionCookieReader(val dataSource: SessionCookiesProvider)

/** The saved session cookies, read through [cookieStore] and written here; [cachedData] holds the store's last preferences. */
class PreferenceStore @JvmOverloads constructor(val cookieStore: SessionCookieReader, val cachedData: PreferenceCache = PreferenceCache()) {
    val dataStore: DataFetcher get() = cookieStore.dataSource.dataStore

    suspend fun saveCookies(cookies: Map<String, String>) = cookieStore.dataSource.saveCookies(cookies)
}
