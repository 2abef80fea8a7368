package it.jalbedex.app.ui

import androidx.navigation.NavHostController

suspend fun popBackStackUnlessMain(navController: NavHostController) {
    // Pops only when the current destination has a route that is not a main route.
    val lastBackStackEntry = navController.currentBackStack.value.lastOrNull()
    // If the back stack is empty or the route is null, nothing is popped. The check is a substring
    // match, so any route containing "main" is kept.
    lastBackStackEntry?.destination?.route?.let { route ->
        if (!route.contains("main")) {
            navController.popBackStack()
        }
    }
}
