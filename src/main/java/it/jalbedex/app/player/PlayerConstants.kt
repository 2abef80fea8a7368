/*
 * Shared constants for the player module: notification ids, intent action strings, a media browser
 * root id and a position update interval.
 */
package it.jalbedex.app.player

/**
 * Constants used across the module.
 */
object PlayerConstants {
    const val PLAYBACK_NOTIFICATION_ID = 115234045
    const val PLAYBACK_NOTIFICATION_CHANNEL_ID = "4books"
    const val PLAYBACK_POSITION_UPDATE_INTERVAL = 1000L
    const val START_MEDIA_PLAYBACK_ACTION = "START_MEDIA_PLAYBACK_ACTION"
    const val MEDIA_ROOT_ID = "TUVESUFfUk9PVF9JRA"
    const val REFRESH_MEDIA_BROWSER_CHILDREN = "REFRESH_MEDIA_BROWSER_CHILDREN"
    const val ACTION_MEDIA_NOTIFICATION_CLICK = "ACTION_PODCAST_NOTIFICATION_CLICK"
}
