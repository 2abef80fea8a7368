/*
 * Keeps the player service's foreground state in step with the playback notification. Posting an
 * ongoing notification, or any notification while the service is not foreground, starts the
 * service and promotes it with that notification, and isForegroundService records the result.
 * Cancelling the notification demotes and stops the service. On Android 12 and later, promotion is
 * tried only while the app is foreground or visible, and failures are logged instead of thrown.
 */
package it.jalbedex.app.player.exoplayer

import android.app.ActivityManager
import android.app.Notification
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.core.content.ContextCompat
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.entity.error.ErrorTrackerPlatform
import it.jalbedex.app.player.service.PlayerService

class PlayerNotificationListener(private val service: PlayerService) :
    PlayerNotificationManager.NotificationListener {
    override fun onNotificationCancelled(
        notificationId: Int,
        dismissedByUser: Boolean
    ) {
        super.onNotificationCancelled(notificationId, dismissedByUser)
        service.stopForeground(true)
        // Clearing the flag lets a later posted notification promote the service again.
        service.isForegroundService = false
        service.stopSelf()
    }

    override fun onNotificationPosted(
        notificationId: Int,
        notification: Notification,
        ongoing: Boolean
    ) {
        super.onNotificationPosted(notificationId, notification, ongoing)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Android 12 restricts starting foreground services from the background, so promotion
            // is skipped there when the app is not in front.
            if ((ongoing || !service.isForegroundService) && isAppInForegrounded()) {
                try {
                    ContextCompat.startForegroundService(
                        service,
                        Intent(service.applicationContext, service::class.java)
                    )
                    service.startForeground(
                        115234045,
                        notification,
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
                    )
                    // The flag is set only after both calls succeed; on failure it stays as it
                    // was, so a later post can retry.
                    service.isForegroundService = true
                } catch (e: Exception) {
                    service.serviceScope.launchSafe {
                        service.logErrorUseCase(e, ErrorTrackerPlatform.Firebase)
                    }
                }
            }
        } else {
            if (ongoing || !service.isForegroundService) {
                ContextCompat.startForegroundService(
                    service,
                    Intent(service.applicationContext, service::class.java)
                )
                service.startForeground(115234045, notification)
                service.isForegroundService = true
            }
        }
    }

    private fun isAppInForegrounded(): Boolean = ActivityManager.RunningAppProcessInfo().run {
        // getMyMemoryState fills this info object with the process's own state, and both
        // foreground and visible importance count.
        ActivityManager.getMyMemoryState(this)
        (importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ||
            importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE)
    }
}
