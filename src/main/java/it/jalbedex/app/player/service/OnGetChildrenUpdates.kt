/*
 * Fills an empty node with the first page of recommended updates and pushes the grown list back to
 * the service.
 */
package it.jalbedex.app.player.service

import it.jalbedex.app.entity.filter.Order
import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.media.MediaType
import it.jalbedex.app.player.MediaMetadataCompatMultiRoot

internal suspend fun onGetChildrenUpdates(
    mediaItemResult: List<MediaMetadataCompatMultiRoot>?,
    service: PlayerService,
    detailMediaList: MutableList<Pair<Media, MediaType>>,
) {
    // Only load when the node is known and still has no children
    if (mediaItemResult?.isEmpty() == true) {
        // Asks for page 0 in recommended order, seven items per page.
        val data = service.getTheUpdatesUseCase(order = Order.Recommended, page = 0, pageSize = 7)
            .data
        service.addTheUpdates(data, detailMediaList, MediaType.TheUpdateAll)
        // Runs after addTheUpdates so the new entries are included.
        service.updateMediaList(detailMediaList)
    }
}
