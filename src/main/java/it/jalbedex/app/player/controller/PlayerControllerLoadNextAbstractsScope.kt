/*
 * Builds the next-up queue of abstracts and hands it to setNextMedias, either from the stored
 * autoplay playlist or from recommendations fetched concurrently in the given scope.
 */
package it.jalbedex.app.player.controller

import it.jalbedex.app.domain.ext.fromJsonKotlinXtoMediaList
import it.jalbedex.app.entity.media.Media
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal suspend fun PlayerController.loadNextAbstractsScope(
    scope: CoroutineScope,
    callRecommendedApi: Boolean,
    currentMediaId: String,
): Unit = setNextMedias(
    if (!callRecommendedApi) {
        // Without the recommendation API, the queue is read from the playlist saved in prefs.
        fromJsonKotlinXtoMediaList(prefs, "playlist_autoplay")
    } else {
        // Each recommendation is fetched in its own async child, and null results are dropped, so
        // the queue can be shorter than the recommendation list.
        getRecommendedAbstractsUseCase(10)
            .map { abstract -> scope.async { RecommendedAbstractFetcher(this@loadNextAbstractsScope, abstract)() } }
            .awaitAll()
            .filterNotNull()
            .map { Media.AbstractMedia(it) }
    }
        // The media currently playing is never queued as a next one.
        .filter { currentMediaId != it.id },
    currentMediaId = currentMediaId
)
