/*
 * Drives PushMessagingService and PushProcessorImpl end to end: a message is delivered to the
 * service, the notification posted under id 4466 is awaited on the shadow NotificationManager, and
 * its content PendingIntent is unwrapped to the Intent a tap would send. The tests check the title
 * and tap target, that StartupActivity forwards the URL to MainActivity, that each push keeps its
 * own tap intent, also across a freshly built processor, and that a failing image does not stop
 * the notification.
 */
package com.example.general.data.push

import android.app.Notification
import android.app.NotificationManager
import android.net.Uri
import com.example.general.ui.StartupActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import unnamed.EmitNewPushTokenUseCase
import unnamed.HandlePushMessageUseCase
import unnamed.MainActivity
import unnamed.ScopeHolder
import unnamed.koinGet

@RunWith(RobolectricTestRunner::class)
class PushProcessorImplTest {

    private val notificationManager
        get() = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)!!

    /**
     * Each call sets up a new service instance and hands it a message with the given data, title
     * and image, and a fixed body.
     */
    private fun deliver(data: Map<String, String>, title: String? = null, image: Uri? = null) {
        val service = Robolectric.setupService(PushMessagingService::class.java)
        FirebaseMessagingService.deliver(service, RemoteMessage(data, RemoteMessage.Notification(title, "Body", image)))
    }

    /** The push is handled off the main thread; Glide answers on it. */
    private fun awaitNotification(): Notification {
        // Up to 100 rounds of idling the main looper and sleeping 50 ms, about 5 s in all; the
        // return inside the lambda leaves awaitNotification with the first notification found.
        repeat(100) {
            ShadowLooper.idleMainLooper()
            shadowOf(notificationManager).getNotification(4466)?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("no notification posted")
    }

    @Test
    fun pushWithUrlPostsNotificationWhoseTapOpensTheUrl() {
        deliver(mapOf("url" to "https://site.example/promo"), "Title")
        val notification = awaitNotification()
        assertEquals("Title", notification.extras.getString(Notification.EXTRA_TITLE))
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals("com.example.general.OPEN_PUSH", tap.action)
        assertEquals(StartupActivity::class.java.name, tap.component!!.className)

        // Starting StartupActivity with the tap intent should make it start MainActivity with the
        // URL as the url extra.
        val startup = Robolectric.buildActivity(StartupActivity::class.java, tap).setup().get()
        val next = shadowOf(startup).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals("https://site.example/promo", next.getStringExtra("url"))
    }

    @Test
    fun laterPushGetsItsOwnTapIntent() {
        deliver(mapOf("url" to "https://site.example/first"))
        val first = awaitNotification().contentIntent
        // Both pushes post under the same id, so the first is cancelled to make the next wait
        // return only the second.
        notificationManager.cancelAll()
        deliver(mapOf("url" to "https://site.example/second"))
        val second = awaitNotification().contentIntent
        // The first PendingIntent still carries its own URL after the second was created, so the
        // second push did not overwrite it.
        assertEquals("https://site.example/first", shadowOf(first).savedIntent.getStringExtra("url"))
        assertEquals("https://site.example/second", shadowOf(second).savedIntent.getStringExtra("url"))
    }

    @Test
    fun pushAfterARestartOpensItsOwnUrl() {
        deliver(mapOf("url" to "https://site.example/first"))
        awaitNotification()
        notificationManager.cancelAll()
        // A new process counts its request codes from 0 again while the first tap intent is still held.
        PushProcessorImpl(
            RuntimeEnvironment.getApplication(), koinGet(EmitNewPushTokenUseCase::class) as EmitNewPushTokenUseCase,
            koinGet(HandlePushMessageUseCase::class) as HandlePushMessageUseCase, koinGet(ScopeHolder::class) as ScopeHolder,
        ).onPushMessageReceived(mapOf("url" to "https://site.example/second"), null, "Body", null)
        // The processor is built directly from the Koin-resolved use cases, as a new process would
        // build it, and its tap must still carry the second URL.
        assertEquals("https://site.example/second", shadowOf(awaitNotification().contentIntent).savedIntent.getStringExtra("url"))
    }

    @Test
    fun imageThatFailsToLoadStillShowsTheNotification() {
        // A file URI with no file behind it, so loading the image fails.
        deliver(mapOf("url" to "https://site.example/promo"), "Title", Uri.parse("file:///missing.png"))
        assertEquals("Title", awaitNotification().extras.getString(Notification.EXTRA_TITLE))
    }
}
