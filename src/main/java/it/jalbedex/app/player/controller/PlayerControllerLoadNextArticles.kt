/*
 * Opens a coroutine scope so the article loader can run its fetches concurrently inside it.
 */
package it.jalbedex.app.player.controller

import kotlinx.coroutines.coroutineScope

internal suspend fun PlayerController.loadNextArticles(callRecommendedApi: Boolean, currentMediaId: String) =
    coroutineScope { loadNextArticlesScope(this, callRecommendedApi, currentMediaId) }
