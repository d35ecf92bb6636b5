/*
 * Reads the first emitted preferences snapshot and reports whether the first-setup-success flag is
 * set, treating a missing flag as false.
 */
package unnamed

import kotlinx.coroutines.flow.first

class FirstSetupChecker(private val dataStore: DataFetcher) {
    suspend fun isFirstSetupSuccessful(): Boolean {
        val preferences = dataStore.getData().first()
        return preferences[FIRST_SETUP_SUCCESS_KEY] ?: false
    }

    companion object {
        private val FIRST_SETUP_SUCCESS_KEY = PreferenceKey("first_setup_success")
    }
}
