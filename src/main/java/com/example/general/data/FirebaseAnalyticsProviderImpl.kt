/*
 * Sends analytics events, user properties and user ids to Firebase Analytics, logging each call
 * first; setUserId also passes the id to Crashlytics.
 */
package com.example.general.data

import android.os.Bundle
import com.example.common.logger.Logger
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import unnamed.AnalyticsEventType
import unnamed.AnalyticsProvider

class FirebaseAnalyticsProviderImpl : AnalyticsProvider {

    override fun logEvent(event: AnalyticsEventType, params: Map<String, String>) {
        // An empty map becomes a null bundle, so an event without params is logged with no
        // parameter bundle, and every value is stored as a string.
        val firebaseParams = if (params.isNotEmpty()) {
            Bundle().apply {
                params.forEach { (key, value) -> putString(key, value) }
            }
        } else {
            null
        }
        val eventName = event.eventName
        Logger.log("FirebaseAnalyticsProviderImpl log event: $eventName with params: $params")
        Firebase.analytics.logEvent(eventName, firebaseParams)
    }

    override fun setUserProperties(properties: Map<String, String>) {
        Logger.log("FirebaseAnalyticsProviderImpl set user property: $properties")
        properties.forEach { (key, value) ->
            Firebase.analytics.setUserProperty(key, value)
        }
    }

    override fun setUserId(userId: String?) {
        Logger.log("FirebaseAnalyticsProviderImpl set user id: $userId")
        Firebase.analytics.setUserId(userId)
        // Crashlytics takes a non-null id, so a null id is sent as an empty string, while
        // Analytics receives the null as it is.
        FirebaseCrashlytics.getInstance().setUserId(userId.orEmpty())
    }
}
