/*
 * Builds the next-up queue of articles for setNextMedias, either from the stored autoplay playlist
 * or from recommended articles reloaded concurrently. It follows the abstract loader, but it also
 * passes the current id to the recommendation call.
 */
package it.jalbedex.app.player.controller

import it.jalbedex.app.domain.ext.fromJsonKotlinXtoMediaList
import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.entity.media.Media
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal suspend fun PlayerController.loadNextArticlesScope(
    scope: CoroutineScope,
    callRecommendedApi: Boolean,
    currentMediaId: String,
): Unit = setNextMedias(
    if (!callRecommendedApi) {
        fromJsonKotlinXtoMediaList(prefs, "playlist_autoplay")
    } else {
        getRecommendedArticlesUseCase(10, currentMediaId)
            .map {
                // If any of these async loads throws, awaitAll rethrows and the enclosing
                // coroutineScope cancels the remaining loads.
                scope.async {
                    // Each article is loaded with the network policy. Results whose first element
                    // is null are then dropped.
                    getArticleUseCase(it.id, policy = Policy.Network)
                }
            }
            .awaitAll()
            .mapNotNull { it.first }
            .map {
                Media.ArticleMedia(it)
            }
    }
        // The media currently playing is never queued as a next one.
        .filter { currentMediaId != it.id },
    currentMediaId = currentMediaId
)
