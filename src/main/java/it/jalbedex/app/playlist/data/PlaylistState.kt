/*
 * Immutable playlist snapshot holding current and previous media plus queue, autoplay and combined
 * lists; every field has a default, so PlaylistState() starts empty.
 */
package it.jalbedex.app.playlist.data

import it.jalbedex.app.entity.media.Media

data class PlaylistState(
    val currentMedia: Media? = null,
    val oldMedia: Media? = null,
    val mediaListQueue: List<MediaItem> = emptyList(),
    val mediaListAutoplay: List<MediaItem> = emptyList(),
    val totalMediaList: List<MediaItem> = emptyList(),
    val showButton: ShowButton = ShowButton.Hide,
    val deleteQueue: Unit = Unit
)
