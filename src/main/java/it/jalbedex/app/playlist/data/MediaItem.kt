/*
 * Holds one playlist entry: its media plus selection, isFake and autoplay flags.
 */
package it.jalbedex.app.playlist.data

import it.jalbedex.app.entity.media.Media

data class MediaItem(
    val isSelected: Boolean,
    val media: Media,
    val isFake: Boolean = false,
    val isAutoplay: Boolean,
)
