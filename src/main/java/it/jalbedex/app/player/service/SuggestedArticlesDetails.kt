/*
 * Passes 50 to the suggested-articles use case, gives the result to addArticles as
 * MediaType.PodcastSuggested, then hands detailMediaList to updateMediaList.
 */
package it.jalbedex.app.player.service

import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.media.MediaType

suspend fun suggestedArticlesDetails(
    service: PlayerService,
    detailMediaList: MutableList<Pair<Media, MediaType>>,
) {
    val articles = service.getSuggestedArticlesUseCase.invoke(50)
    service.addArticles(articles, detailMediaList, MediaType.PodcastSuggested)
    service.updateMediaList(detailMediaList)
}
