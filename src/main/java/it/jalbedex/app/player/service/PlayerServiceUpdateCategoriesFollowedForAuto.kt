/*
 * Forwards to the browse tree's updateCategoriesFollowed on the given service.
 */
package it.jalbedex.app.player.service

internal suspend fun updateCategoriesFollowedForAuto(service: PlayerService) {
    service.browseTree.updateCategoriesFollowed()
}
