/*
 * Handles incoming push messages and token refreshes by launching the matching use case on its own
 * coroutine scope. A message result either becomes a system notification or, when it carries no
 * URL, schedules a worker that updates domain lists from the raw message data. Notifications open
 * StartupActivity with the URL as an extra, may first download an image through Glide, and are
 * always posted under one fixed id. The requestCode counter is the only mutable state and advances
 * once per notification shown.
 */
package com.example.general.data.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.example.common.logger.Logger
import com.example.domain.models.PushToken
import com.example.general.data.worker.UpdateDomainListsFromPushWorker
import com.example.general.ui.StartupActivity
import com.productwv.index98.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import unnamed.EmitNewPushTokenUseCase
import unnamed.HandlePushMessageUseCase
import unnamed.NoUrlPushResult
import unnamed.NotificationPushResult
import unnamed.ScopeHolder

class PushProcessorImpl(
    private val context: Context,
    private val emitNewPushTokenUseCase: EmitNewPushTokenUseCase,
    private val handlePushMessageUseCase: HandlePushMessageUseCase,
    scopeHolder: ScopeHolder
) : PushProcessor {

    /**
     * Incremented for each shown notification so every PendingIntent gets its own request code;
     * with one shared code, intents differing only in their url extra would resolve to the same
     * PendingIntent.
     */
    private var requestCode = 0
    /**
     * Reusing one id means a new notification replaces the one still showing instead of stacking.
     */
    private val notificationId = 4466

    private val largeIcon by lazy {
        BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher)
    }
    private val smallIcon by lazy {
        R.drawable.ic_notification
    }
    private val color: Int by lazy {
        context.getColor(R.color.notification)
    }

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later pushes and tokens
     * are still handled.
     */
    private val scope = CoroutineScope(scopeHolder.context + SupervisorJob())

    override fun onPushMessageReceived(
        data: Map<String, String>,
        notificationTitle: String?,
        notificationBody: String?,
        notificationImageUrl: Uri?
    ) {
        Logger.log("PushProcessorImpl onPushMessageReceived = $data")

        // Runs asynchronously, so this method returns before the use case has produced a result.
        scope.launch {
            val result = handlePushMessageUseCase.handle(
                data,
                notificationTitle,
                notificationBody,
                notificationImageUrl?.toString()
            )

            // A push without a URL only carries domain list updates
            when (result) {
                is NotificationPushResult -> {
                    val notification = result.notification
                    // The image URL string from the use case is parsed back into a Uri; a null URL
                    // stays null.
                    sendNotification(
                        notification.url,
                        notification.body,
                        notification.title,
                        notification.imageUrl?.let { Uri.parse(it) }
                    )
                }
                is NoUrlPushResult -> enqueueDomainListsUpdateFromPushIfNeeded(data)
            }
        }
    }

    override fun onPushTokenReceived(pushToken: PushToken) {
        Logger.log("PushProcessorImpl onPushTokenReceived = $pushToken")
        scope.launch {
            emitNewPushTokenUseCase.emit(pushToken)
        }
    }

    private fun enqueueDomainListsUpdateFromPushIfNeeded(data: Map<String, String>) {
        // Work is scheduled if either key is present; orEmpty passes a missing key to the worker
        // as an empty string instead of null.
        val hasDomains = data.containsKey("domains") || data.containsKey("updater_domains")
        if (!hasDomains) return

        val inputData = Data.Builder()
            .putString("UPDATE_DOMAIN_LISTS_FROM_PUSH_DOMAINS", data["domains"].orEmpty())
            .putString("UPDATE_DOMAIN_LISTS_FROM_PUSH_UPDATER_DOMAINS", data["updater_domains"].orEmpty())
            .build()

        val workRequest = OneTimeWorkRequestBuilder<UpdateDomainListsFromPushWorker>()
            .setInputData(inputData)
            .build()

        // REPLACE cancels any pending or running work under this unique name, so when pushes
        // arrive in quick succession only the latest one's domains are applied.
        WorkManager.getInstance(context)
            .enqueueUniqueWork(
                "UpdateDomainListsFromPushWorker",
                ExistingWorkPolicy.REPLACE,
                listOf(workRequest)
            )
    }

    private fun sendNotification(
        url: String,
        messageBody: String?,
        title: String?,
        image: Uri?
    ) {
        Logger.log("sendNotification DATA:$url body:$messageBody title:$title")
        // The explicit class targets StartupActivity, and FLAG_ACTIVITY_CLEAR_TOP clears any
        // activities above an existing StartupActivity in the task.
        val intent = Intent(ACTIVITY_PUSH_ACTION).apply {
            setClass(context, StartupActivity::class.java)
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra("url", url)
        }

        val channelId = context.getString(R.string.default_notification_channel_id)

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Channels exist only from API 26; creating one whose id already exists does not add a
        // second channel, so this runs before every notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    channelId,
                    context.getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )
        }

        val imageUri = image?.toString()
        // Without an image URL, Glide is skipped and the notification is shown right away.
        if (!imageUri.isNullOrEmpty()) {
            // Glide loads asynchronously and the notification is posted from its callbacks, with
            // the bitmap on success or without an image after a failure or the timeout.
            Glide.with(context)
                .asBitmap()
                .load(imageUri)
                .timeout(TIME_OUT_LOAD_IMAGE_MS)
                .into(object : CustomTarget<Bitmap>() {
                    // Left empty because the bitmap is only passed on to showNotification and not
                    // kept here.
                    override fun onLoadCleared(placeholder: Drawable?) {}

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        showNotification(channelId, title, messageBody, intent, notificationManager)
                    }

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) =
                        showNotification(channelId, title, messageBody, intent, notificationManager, resource)
                })
            // Returning here keeps the call below from posting a second notification before the
            // image arrives.
            return
        }

        showNotification(channelId, title, messageBody, intent, notificationManager)
    }

    private fun showNotification(
        channelId: String,
        title: String?,
        body: String?,
        intent: Intent,
        notificationManager: NotificationManager,
        bitmap: Bitmap? = null
    ) {
        // FLAG_IMMUTABLE is required from API 31, FLAG_ONE_SHOT lets the intent fire only once,
        // and FLAG_UPDATE_CURRENT gives a pending intent still held for this request code the new
        // url.
        val pendingIntent: PendingIntent = PendingIntent.getActivity(
            context,
            requestCode++,
            intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val bigPictureStyle = NotificationCompat.BigPictureStyle()
            .setBigContentTitle(title)
            .bigPicture(bitmap)

        // The loaded image doubles as the large icon, falling back to the launcher icon, and
        // setAutoCancel dismisses the notification when it is tapped.
        val channel = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(smallIcon)
            .setLargeIcon(bitmap ?: largeIcon)
            .setStyle(bigPictureStyle)
            .setColor(color)
            .setContentTitle(title)
            .setContentText(body)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)

        notificationManager.notify(notificationId, channel.build())
    }

    companion object {
        /**
         * Glide timeout in milliseconds; after 5 seconds the load fails and the notification is
         * shown without its image.
         */
        private const val TIME_OUT_LOAD_IMAGE_MS = 5_000
        private const val ACTIVITY_PUSH_ACTION = "com.example.general.OPEN_PUSH"
    }
}
