/*
 * Reads the saved playlist queue from preferences, adds its media to the shared detail list tagged
 * as book queue, then pushes the updated list.
 */
package it.jalbedex.app.player.service

import it.jalbedex.app.domain.ext.fromJsonKotlinXtoMediaList
import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.media.MediaType

import kotlin.Pair

internal fun PlayerService.addQueueToMedia(detailMediaList: MutableList<Pair<Media, MediaType>>) {
    val mediaList = fromJsonKotlinXtoMediaList(prefs, "playlist_queue").toMutableList()
    addMedia(
        mediaList = mediaList,
        detailMediaList = detailMediaList,
        mediaType = MediaType.BookQueue
    )
    updateMediaList(detailMediaList)
}
