/*
 * Receives Firebase Cloud Messaging callbacks and passes their contents to the PushProcessor found
 * in Koin's root scope.
 */
package com.example.general.data.push

import com.example.domain.models.PushToken
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import unnamed.ClassReference
import unnamed.Core

/** Firebase's push service: hands each message and renewed token to the app's [PushProcessor]. */
class PushMessagingService : FirebaseMessagingService() {
    /**
     * Looked up on every access rather than cached, so each callback asks the root scope again.
     */
    private val pushProcessor: PushProcessor
        get() = Core.koin.rootScope.get(ClassReference.toKClass(PushProcessor::class.java), null, null) as PushProcessor

    override fun onMessageReceived(message: RemoteMessage) {
        val notification = message.notification
        // A data-only message has no notification, so its title, body and image URL arrive as
        // null.
        pushProcessor.onPushMessageReceived(message.data, notification?.title, notification?.body, notification?.imageUrl)
    }

    override fun onNewToken(token: String) {
        // The raw token is wrapped as the Firebase kind of PushToken.
        pushProcessor.onPushTokenReceived(PushToken.Firebase(token))
    }
}
