/*
 * Navigates to a destination only when its route differs from the top back stack entry's route
 * with its arguments applied, so a request for the screen already shown does nothing.
 */
package it.jalbedex.app.ui

import androidx.navigation.NavHostController
import it.jalbedex.app.domain.ext.getLastPathWithArguments
import it.jalbedex.app.navigation.NavigationAction

suspend fun navigateIfDifferent(
    navController: NavHostController,
    action: NavigationAction.Destination
) {
    // To prevent possible accidental duplicate navigation.
    val lastBackStackEntry = navController.currentBackStack.value.lastOrNull()
    val lastBackStackRoute = lastBackStackEntry?.destination?.route
    val currentBackStackArguments = navController.currentBackStackEntry?.arguments
    val previousRouteWithArguments = getLastPathWithArguments(
        arguments = currentBackStackArguments,
        route = lastBackStackRoute
    )
    // Exact string comparison: any difference between the two strings leads to navigation.
    if (previousRouteWithArguments != action.route) {
        navController.navigate(
            route = action.route,
            builder = action.options
        )
    }
}
