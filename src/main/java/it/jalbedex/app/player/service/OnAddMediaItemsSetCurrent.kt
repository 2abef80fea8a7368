/*
 * Makes the chosen item the player's current media, then logs which Android Auto player view was
 * opened for it.
 */
package it.jalbedex.app.player.service

import it.jalbedex.app.domain.usecase.analytics.AnalyticsEvent
import it.jalbedex.app.domain.usecase.analytics.EAnalyticsProvider
import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.media.MediaType

internal suspend fun onAddMediaItemsSetCurrent(
    service: PlayerService,
    itemToPlay: Pair<Media, MediaType?>,
) {
    service.playerController.setCurrentMedia(itemToPlay.first)

    // Abstracts and books share the book-player event, articles log their own, and any other media
    // type logs nothing.
    when (itemToPlay.first) {
        is Media.AbstractMedia, is Media.BookMedia ->
            service.logAnalyticsEventUseCase(AnalyticsEvent.AndroidAutoBookPlayerViewed, EAnalyticsProvider.ALL)

        is Media.ArticleMedia ->
            service.logAnalyticsEventUseCase(AnalyticsEvent.AndroidAutoArticlePlayerViewed, EAnalyticsProvider.ALL)

        else -> {
        }
    }
}
