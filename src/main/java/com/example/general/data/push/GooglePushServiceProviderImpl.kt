/*
 * Supplies the Firebase messaging token and reports whether Google Play services are usable, so
 * callers can check isAvailable before asking for a token.
 */
package com.example.general.data.push

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.tasks.await

class GooglePushServiceProviderImpl(private val context: Context) : PushServiceProvider {
    override suspend fun getToken(): String {
        // await suspends until the token task finishes and throws if the task failed.
        return FirebaseMessaging.getInstance().token.await()
    }

    override fun isAvailable(): Boolean {
        return GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
    }
}
