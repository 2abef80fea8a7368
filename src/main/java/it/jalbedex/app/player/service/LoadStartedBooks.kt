/*
 * Fetches page 0 of up to 50 abstracts whose progress is Started, ordered by last progress, and
 * appends them to detailMediaList tagged BookStarted. It then passes the updated list to
 * updateMediaList.
 */
package it.jalbedex.app.player.service

import it.jalbedex.app.entity.filter.FilterProgress
import it.jalbedex.app.entity.filter.Order
import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.media.MediaType

internal suspend fun PlayerService.loadStartedBooks(detailMediaList: MutableList<Pair<Media, MediaType>>) {
    val abstracts = getAbstractsUseCase(
        progress = listOf(FilterProgress.Started),
        order = Order.LastProgress,
        page = 0,
        pageItemsCount = 50
    ).data
    addAbstracts(abstracts, detailMediaList, MediaType.BookStarted)
    updateMediaList(detailMediaList)
}
