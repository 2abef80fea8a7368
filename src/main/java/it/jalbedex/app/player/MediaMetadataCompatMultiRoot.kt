/*
 * Holds one MediaItem together with a mutable list of MediaItems.
 */
package it.jalbedex.app.player

import androidx.media3.common.MediaItem

/**
 * Equality and hash code follow the list's contents, so changing the list alters both.
 */
data class MediaMetadataCompatMultiRoot(val media: MediaItem, val mediaTitle: MutableList<MediaItem>)
