/*
 * Delegates to the browse tree to refresh its followed categories.
 */
package it.jalbedex.app.player.service

internal suspend fun PlayerService.updateFollowedCategories() {
    browseTree.updateCategoriesFollowed()
}
