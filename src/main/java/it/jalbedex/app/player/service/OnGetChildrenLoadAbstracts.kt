/*
 * Fills an empty node with the first page of library abstracts and pushes the grown list back to
 * the service.
 */
package it.jalbedex.app.player.service

import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.media.MediaType
import it.jalbedex.app.player.MediaMetadataCompatMultiRoot

internal suspend fun onGetChildrenLoadAbstracts(
    mediaItemResult: List<MediaMetadataCompatMultiRoot>?,
    service: PlayerService,
    detailMediaList: MutableList<Pair<Media, MediaType>>,
) {
    // Only load when the node is known and still has no children
    if (mediaItemResult?.isEmpty() == true) {
        // Fetches page 0 with 50 items per page.
        val data = service.getLibraryAbstractUseCase(
            page = 0,
            pageItemsCount = 50,
        )
            .data
        service.addAbstracts(data, detailMediaList, MediaType.LibraryAbstracts)
        // Runs after addAbstracts so the update sees the added entries.
        service.updateMediaList(detailMediaList)
    }
}
