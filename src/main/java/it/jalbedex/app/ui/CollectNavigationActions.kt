/*
 * Drives navigation by collecting the navigation manager's action stream. The stream is unwrapped
 * with the "four_books" argument, passed through throttleFirstAction, and each remaining action is
 * applied to the NavHostController.
 */
package it.jalbedex.app.ui

import androidx.navigation.NavHostController
import it.jalbedex.app.core.extension.throttleFirstAction
import it.jalbedex.app.entity.datatype.unwrapEvent
import it.jalbedex.app.navigation.NavigationManager
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

/**
 * Suspends until the actions flow completes, so the calling coroutine stays busy for that time.
 */
internal suspend fun collectNavigationActions(navigationManager: NavigationManager, navController: NavHostController) {
    navigationManager.actions
        .unwrapEvent("four_books")
        .throttleFirstAction()
        .onEach { handleNavigationAction(navController, it) }
        .collect()
}
