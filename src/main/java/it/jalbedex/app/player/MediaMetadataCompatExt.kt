package it.jalbedex.app.player

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.session.legacy.MediaMetadataCompat

/**
 * Browsable and playable bits of the custom flags key that the car lists write on each item.
 */
private const val METADATA_KEY_FLAGS = "it.jalbedex.app.player.METADATA_KEY_4BOOKS_FLAGS"
private const val FLAG_BROWSABLE = 1L
private const val FLAG_PLAYABLE = 2L

/**
 * The Media3 item of a session metadata: its id, audio URI and the texts and art that the car
 * lists show. Items without the flags key are playable, as every track of the media source is.
 */
fun MediaMetadataCompat.toMediaItem(): MediaItem {
    val flags = if (containsKey(METADATA_KEY_FLAGS)) getLong(METADATA_KEY_FLAGS) else FLAG_PLAYABLE
    val artwork = getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI)
        ?: getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI)
    val metadata = MediaMetadata.Builder()
        .setTitle(getString(MediaMetadataCompat.METADATA_KEY_TITLE))
        .setArtist(getString(MediaMetadataCompat.METADATA_KEY_ARTIST))
        .setAlbumTitle(getString(MediaMetadataCompat.METADATA_KEY_ALBUM))
        .setGenre(getString(MediaMetadataCompat.METADATA_KEY_GENRE))
        .setDisplayTitle(getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE))
        .setSubtitle(getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE))
        .setDescription(getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION))
        .setArtworkUri(artwork?.let(Uri::parse))
        .setIsBrowsable(flags and FLAG_BROWSABLE != 0L)
        .setIsPlayable(flags and FLAG_PLAYABLE != 0L)
        .build()
    return MediaItem.Builder()
        .setMediaId(getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) ?: "")
        .setUri(getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI))
        .setMediaMetadata(metadata)
        .build()
}

/**
 * A copy of the metadata that plays from the given URI.
 */
fun MediaMetadataCompat.setNewMediaUri(uri: Uri): MediaMetadataCompat =
    MediaMetadataCompat.Builder(this)
        .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, uri.toString())
        .build()
