/*
 * Opens a coroutine scope so the abstract loader can run its fetches concurrently inside it.
 */
package it.jalbedex.app.player.controller

import kotlinx.coroutines.coroutineScope

internal suspend fun PlayerController.loadNextAbstracts(callRecommendedApi: Boolean, currentMediaId: String) =
    coroutineScope { loadNextAbstractsScope(this, callRecommendedApi, currentMediaId) }
