/*
 * Runs one refresh cycle for a media item, then re-arms itself through the controller's
 * startPendingMediaRefresh, so refreshes keep chaining while each new audio URL yields a delay.
 */
package it.jalbedex.app.player.controller

import it.jalbedex.app.domain.ext.retryExponentialBackoff
import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.media.audioUrl
import kotlinx.coroutines.delay

// Waits, refetches the media with retries, applies it and schedules the next refresh for the new audio URL.
internal suspend fun PlayerControllerStartPendingMediaRefresh2(
    delayMs: Long,
    media: Media,
    self: PlayerController,
) {
    delay(delayMs)
    // Each media subtype is refetched through its own controller call, retried with backoff
    // bounded between 5 and 10 seconds.
    val refreshed = retryExponentialBackoff(retries = 5, initialDelay = 5_000, maxDelay = 10_000) {
        when (media) {
            is Media.AbstractMedia -> self.refreshedMediaAction(media)
            is Media.BookMedia -> self.fetchBookMedia(media.id, media.abstract.id)
            is Media.ArticleMedia -> self.fetchArticleMedia(media.article.id)
            is Media.TheUpdateMedia -> self.fetchTheUpdate(media)
        }
    }

    self.setMedia(refreshed, true)

    // A missing audio URL or a null computed delay ends the chain.
    refreshed.audioUrl?.let { url ->
        with(self) { url.getRefreshDelayMillis() }?.let { refreshInMs ->
            self.startPendingMediaRefresh(refreshInMs, refreshed)
        }
    }
}
