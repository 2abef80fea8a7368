/*
 * Replacement for the Fetch download library's DefaultFetchNotificationManager (not served by
 * any registry), written from the app's calls: posts a notification for each update of the
 * downloads it was configured for (the subclass fills it in), and carries out the pause, resume,
 * cancel, delete and retry actions that the notification's intents ask for.
 */
package com.tonyodev.fetch2

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import java.util.concurrent.atomic.AtomicInteger

abstract class DefaultFetchNotificationManager(context: Context) {

    private val appContext: Context = context.applicationContext ?: context
    private val manager: NotificationManager = appContext.getSystemService(NotificationManager::class.java)!!
    private var registered = false

    /** The broadcast action of this manager's notification intents. */
    open val notificationManagerAction: String = ACTION_PREFIX + nextAction.incrementAndGet()

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val namespace = intent.getStringExtra("$EXTRA.NAMESPACE") ?: return
            val id = intent.getIntExtra("$EXTRA.DOWNLOAD_ID", -1)
            val value = intent.getIntExtra("$EXTRA.ACTION_TYPE", -1)
            val fetch = getFetchInstanceForNamespace(namespace)
            when (DownloadNotification.ActionType.entries.firstOrNull { it.value == value }) {
                DownloadNotification.ActionType.PAUSE -> fetch.pause(id)
                DownloadNotification.ActionType.RESUME -> fetch.resume(id)
                DownloadNotification.ActionType.DELETE -> fetch.delete(id)
                DownloadNotification.ActionType.CANCEL -> fetch.cancel(id)
                DownloadNotification.ActionType.RETRY -> fetch.retry(id)
                null -> Unit
            }
        }
    }

    init {
        if (manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "Downloads", NotificationManager.IMPORTANCE_LOW)
            )
        }
    }

    abstract fun getFetchInstanceForNamespace(namespace: String): Fetch

    abstract fun updateNotification(
        notificationBuilder: NotificationCompat.Builder,
        downloadNotification: DownloadNotification,
        context: Context
    )

    abstract fun getActionPendingIntent(
        downloadNotification: DownloadNotification,
        actionType: DownloadNotification.ActionType
    ): PendingIntent

    /** Called by Fetch on the main thread after each event of a download enqueued with this manager. */
    open fun postDownloadUpdate(download: Download) {
        if (download.status == Status.DELETED || download.status == Status.CANCELLED) {
            manager.cancel(download.id)
            unregister()
            return
        }
        if (!registered) {
            ContextCompat.registerReceiver(
                appContext, receiver, IntentFilter(notificationManagerAction), ContextCompat.RECEIVER_NOT_EXPORTED
            )
            registered = true
        }
        val builder = NotificationCompat.Builder(appContext, CHANNEL_ID).setOnlyAlertOnce(true)
        updateNotification(builder, DownloadNotification(download), appContext)
        manager.notify(download.id, builder.build())
        if (download.status == Status.COMPLETED) unregister()
    }

    private fun unregister() {
        if (registered) appContext.unregisterReceiver(receiver)
        registered = false
    }

    private companion object {
        const val CHANNEL_ID = "fetch_notification_channel"
        const val ACTION_PREFIX = "com.tonyodev.fetch2.action.NOTIFICATION_ACTION_"
        const val EXTRA = "com.tonyodev.fetch2.extra"
        val nextAction = AtomicInteger()
    }
}
