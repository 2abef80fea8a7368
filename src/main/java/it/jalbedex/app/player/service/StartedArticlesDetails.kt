/*
 * Reads the first page of 50 articles filtered to Started progress and ordered by last progress.
 * It passes them to addArticles with MediaType.PodcastStarted, then hands detailMediaList to the
 * service.
 */
package it.jalbedex.app.player.service

import it.jalbedex.app.entity.filter.FilterProgress
import it.jalbedex.app.entity.filter.Order
import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.media.MediaType

suspend fun startedArticlesDetails(
    service: PlayerService,
    detailMediaList: MutableList<Pair<Media, MediaType>>,
) {
    val articles = service.getArticlesUseCase.invoke(
        text = "",
        progress = listOf(FilterProgress.Started),
        order = Order.LastProgress,
        page = 0,
        pageItemsCount = 50,
    ).data

    service.addArticles(articles, detailMediaList, MediaType.PodcastStarted)
    // This runs after addArticles, so the service receives detailMediaList as addArticles left it.
    service.updateMediaList(detailMediaList)
}
