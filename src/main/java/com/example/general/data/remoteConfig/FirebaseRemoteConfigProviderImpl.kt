/*
 * Reads feature values from the Firebase Remote Config singleton and loads them at startup.
 * initialize() applies a 12-hour minimum fetch interval. If the app has never completed a fetch,
 * it waits for fetch and activation. Otherwise it activates the values stored earlier and starts a
 * new fetch without waiting for it. Each getter reads the values active at the time of the call
 * and returns a default instead of throwing.
 */
package com.example.general.data.remoteConfig

import com.example.common.logger.Logger
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import java.util.concurrent.CancellationException
import kotlinx.coroutines.tasks.await

/**
 * Implementation of [FirebaseRemoteConfigProvider] that uses Firebase Remote Config
 * to manage remote configuration values.
 */
class FirebaseRemoteConfigProviderImpl : FirebaseRemoteConfigProvider {

    override fun getBoolean(key: String): Boolean {
        return try {
            FirebaseRemoteConfig.getInstance().getBoolean(key)
        } catch (e: Exception) {
            Logger.log("FirebaseRemoteConfigProviderImpl failed to get boolean value for key '$key': ${e.message}")
            // If the read throws, the failure is logged and false is returned, so callers treat
            // the flag as off.
            false
        }
    }

    override fun getString(key: String): String {
        return try {
            FirebaseRemoteConfig.getInstance().getString(key)
        } catch (e: Exception) {
            Logger.log("FirebaseRemoteConfigProviderImpl failed to get string value for key '$key': ${e.message}")
            ""
        }
    }

    override suspend fun initialize() {
        try {
            val instance = FirebaseRemoteConfig.getInstance()
            val configSettings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(FETCH_TIME_IN_SECONDS)
                .build()
            // This is awaited so that the fetch interval is in force before the fetch calls below
            // run.
            instance.setConfigSettingsAsync(configSettings).await()
            if (instance.hasNoSuccessfulFetch()) {
                // There are no values stored from an earlier fetch, so startup waits until fresh
                // values are fetched and activated.
                instance.fetchAndActivate().await()
            } else {
                // Apply the values fetched earlier and refresh them in the background
                instance.activate().await()
                // This is not awaited, so values fetched here stay inactive until a later
                // activate() call.
                instance.fetch()
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that the coroutine stops, instead of the cancellation
            // being logged as a failure.
            throw e
        } catch (e: Exception) {
            Logger.log("FirebaseRemoteConfigProviderImpl failed to initialize Firebase Remote Config: ${e.message}")
        }
    }

    private fun FirebaseRemoteConfig.hasNoSuccessfulFetch(): Boolean {
        // A fetch time of -1 is treated as "no fetch has succeeded yet".
        return info.fetchTimeMillis == NO_FETCH_TIME_MILLIS
    }

    companion object {
        /**
         * 12 * 60 * 60 = 43200 seconds, which is 12 hours.
         */
        private const val FETCH_TIME_IN_SECONDS = 12 * 60 * 60L
        private const val NO_FETCH_TIME_MILLIS = -1L
        private const val FETCH_TIME_IN_SECONDS_DEBUG = 10L
    }
}
