/*
 * Dispatches a navigation request: Back pops unless on a main route, a Destination with an empty
 * route is dropped, and both calls run inside catchEither.
 */
package it.jalbedex.app.ui

import androidx.navigation.NavHostController
import it.jalbedex.app.domain.ext.catchEither
import it.jalbedex.app.navigation.NavigationAction

suspend fun handleNavigationAction(
    navController: NavHostController,
    action: NavigationAction
) {
    when (action) {
        NavigationAction.Back -> catchEither { popBackStackUnlessMain(navController) }
        is NavigationAction.Destination -> {
            if (action.route.isNotEmpty()) {
                catchEither { navigateIfDifferent(navController, action) }
            }
        }
    }
}
