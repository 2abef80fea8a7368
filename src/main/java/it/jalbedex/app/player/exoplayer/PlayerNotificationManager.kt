/*
 * Builds an ExoPlayer notification manager tied to a media session and lets a player be attached
 * to it. The constructor makes a media controller from the session token. It passes that
 * controller, the media source, the coroutine scope and the new-song callback to a
 * PlayerNotificationAdapter and registers the given listener. showNotification then binds a
 * player.
 */
package it.jalbedex.app.player.exoplayer

import android.content.Context
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import com.google.android.exoplayer2.Player
import it.jalbedex.app.player.R
import kotlinx.coroutines.CoroutineScope
import com.google.android.exoplayer2.ui.PlayerNotificationManager as ExoPlayerNotificationManager

class PlayerNotificationManager(
    private val coroutineScope: CoroutineScope,
    private val context: Context,
    sessionToken: MediaSessionCompat.Token,
    notificationListener: ExoPlayerNotificationManager.NotificationListener,
    private val mediaSource: JalbeDexMediaSource,
    private val newSongCallback: () -> Unit
) {
    /**
     * Built once at construction, so the manager is fully set up before showNotification can run.
     */
    private val notificationManager = run {
        val mediaController = MediaControllerCompat(context, sessionToken)
        createNotificationManger(mediaController, sessionToken, notificationListener)
    }
    /**
     * Giving setPlayer a player is what ties the notification to that player's state.
     */
    fun showNotification(player: Player) = notificationManager.setPlayer(player)

    /**
     * ------------- PRIVATE
     */
    private fun createNotificationManger(
        mediaController: MediaControllerCompat,
        sessionToken: MediaSessionCompat.Token,
        notificationListener: ExoPlayerNotificationManager.NotificationListener
    ): ExoPlayerNotificationManager {
        val notificationManager = ExoPlayerNotificationManager.Builder(
            context,
            NOTIFICATION_ID,
            CHANNEL_ID
        )
            .setChannelNameResourceId(R.string.player_service_name)
            .setChannelDescriptionResourceId(R.string.player_service_description)
            .setMediaDescriptionAdapter(
                PlayerNotificationAdapter(
                    coroutineScope = coroutineScope,
                    mediaController = mediaController,
                    mediaSource = mediaSource,
                    context = context,
                    newSongCallback = newSongCallback
                )
            )
            .setNotificationListener(notificationListener)
            .build()

        // The session token links the notification to the same media session the controller was
        // built from.
        notificationManager.setMediaSessionToken(sessionToken)
        // Stop is left out, and next and previous are hidden from the collapsed view, so compact
        // mode shows fewer buttons.
        notificationManager.setUseStopAction(false)
        notificationManager.setUseNextActionInCompactView(false)
        notificationManager.setUsePreviousActionInCompactView(false)
        return notificationManager
    }
    /**
     * ------------- COMPANION
     */
    companion object {
        private const val CHANNEL_ID = "4books"
        private const val NOTIFICATION_ID = 115234045
    }
}
