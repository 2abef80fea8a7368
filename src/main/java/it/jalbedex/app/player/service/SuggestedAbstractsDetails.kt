/*
 * Passes 50 to the suggested-abstracts use case, gives the result to addAbstracts as
 * MediaType.BookSuggested, then hands detailMediaList to updateMediaList.
 */
package it.jalbedex.app.player.service

import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.media.MediaType

suspend fun suggestedAbstractsDetails(
    service: PlayerService,
    detailMediaList: MutableList<Pair<Media, MediaType>>,
) {
    val abstracts = service.getSuggestedAbstractsUseCase.invoke(50)
    service.addAbstracts(abstracts, detailMediaList, MediaType.BookSuggested)
    service.updateMediaList(detailMediaList)
}
