/*
 * Customizes Fetch download notifications: each one shows the fixed title, a downloading or done
 * icon, a progress bar while it runs, and a pause or resume action. Fetch instances are cached per
 * namespace, and a namespace's instance is closed and dropped once its notification reports
 * completion. Action buttons send broadcast intents that carry the namespace, notification and
 * group ids and an integer action code.
 */
package it.jalbedex.app.data.datasource.network.download

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.tonyodev.fetch2.DefaultFetchNotificationManager
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration
import com.tonyodev.fetch2.DownloadNotification as FetchDownloadNotification
import com.tonyodev.fetch2.DownloadNotification.ActionType
import it.jalbedex.app.data.R

class DownloadNotification constructor(
    private val context: Context,
    private val title: String
) : DefaultFetchNotificationManager(context) {

    /**
     * Holds Fetch instances by namespace. getFetchInstanceForNamespace fills it, and entries leave
     * it when a completed notification arrives.
     */
    private val fetchMap: MutableMap<String, Fetch> = mutableMapOf()
    /**
     * Used as the lock object in getActionPendingIntent.
     */
    private val downloadNotificationsMap: MutableMap<Int, FetchDownloadNotification> = mutableMapOf()

    /**
     * Returns the cached instance for the namespace. On the first request, or after completion
     * removed the entry, it builds one from a namespace-specific configuration and caches it.
     */
    override fun getFetchInstanceForNamespace(namespace: String): Fetch {

        var fetch: Fetch? = fetchMap[namespace]

        if (fetch == null) {

            val fetchConfiguration = FetchConfiguration.Builder(context).setNamespace(namespace)
                .build()
            fetch = Fetch.getInstance(fetchConfiguration)
            fetchMap[namespace] = fetch
        }

        return fetch
    }

    override fun updateNotification(
        notificationBuilder: NotificationCompat.Builder,
        downloadNotification: FetchDownloadNotification,
        context: Context
    ) {

        // The icon depends only on isDownloading, so paused, failed and queued notifications all
        // show the done icon.
        val icon = if (downloadNotification.isDownloading) {
            android.R.drawable.stat_sys_download
        } else {
            android.R.drawable.stat_sys_download_done
        }

        notificationBuilder
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setSmallIcon(icon)
            .setContentTitle(title)
            .setOngoing(downloadNotification.isOnGoingNotification)
            .setGroup(downloadNotification.groupId.toString())
            .setGroupSummary(false)

        // setProgress(0, 0, false) hides the bar on failed or completed downloads.
        if (downloadNotification.isFailed || downloadNotification.isCompleted) {

            // Remove progress bar.
            notificationBuilder.setProgress(0, 0, false)
        } else {

            val progressIndeterminate = downloadNotification.progressIndeterminate

            // Progress 42 in determinate mode gives max 100 and value 42. In indeterminate mode
            // max is 0, and a negative progress is shown as 0.
            notificationBuilder.setProgress(
                if (downloadNotification.progressIndeterminate) 0 else 100,
                if (downloadNotification.progress >= 0) downloadNotification.progress else 0,
                progressIndeterminate
            )
        }

        val namespace = downloadNotification.namespace

        // At most one action is added: pause while downloading, resume while paused. Other states
        // get no button.
        if (downloadNotification.isDownloading) {

            notificationBuilder
                .addAction(
                    R.drawable.fetch_notification_pause,
                    context
                        .getString(R.string.fetch_notification_download_pause),
                    getActionPendingIntent(
                        downloadNotification,
                        ActionType.PAUSE
                    )
                )
        } else if (downloadNotification.isPaused) {

            notificationBuilder.addAction(
                R.drawable.fetch_notification_resume,
                context
                    .getString(R.string.fetch_notification_download_resume),
                getActionPendingIntent(
                    downloadNotification,
                    ActionType.RESUME
                )
            )
        } else if (downloadNotification.isCompleted) {

            // Completion closes the cached Fetch for this namespace and drops its map entry.
            fetchMap.remove(namespace)?.close()
        }
    }

    override fun getActionPendingIntent(
        downloadNotification: FetchDownloadNotification,
        actionType: ActionType
    ): PendingIntent {

        synchronized(downloadNotificationsMap) {

            val intent = Intent(notificationManagerAction)

            with(intent) {

                putExtra("com.tonyodev.fetch2.extra.NAMESPACE", downloadNotification.namespace)
                putExtra("com.tonyodev.fetch2.extra.DOWNLOAD_ID", downloadNotification.notificationId)
                putExtra("com.tonyodev.fetch2.extra.NOTIFICATION_ID", downloadNotification.notificationId)
                putExtra("com.tonyodev.fetch2.extra.GROUP_ACTION", false)
                putExtra("com.tonyodev.fetch2.extra.NOTIFICATION_GROUP_ID", downloadNotification.groupId)
            }

            // Converts the action into the integer code stored in the intent; unmatched action
            // types become -1.
            val actionTypeValue = when (actionType) {
                ActionType.PAUSE -> 0
                ActionType.RESUME -> 1
                ActionType.DELETE -> 2
                ActionType.CANCEL -> 4
                ActionType.RETRY -> 5
                else -> -1
            }

            intent.putExtra(
                "com.tonyodev.fetch2.extra.ACTION_TYPE",
                actionTypeValue
            )

            // The request code notificationId + action code keeps one notification's pause and
            // resume intents apart, so FLAG_UPDATE_CURRENT refreshes only the matching one. For
            // example, notification 10 uses 10 for pause and 11 for resume.
            return PendingIntent.getBroadcast(
                context,
                downloadNotification.notificationId + actionTypeValue,
                intent,
                PendingIntent.FLAG_IMMUTABLE or
                        PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
    }
}
