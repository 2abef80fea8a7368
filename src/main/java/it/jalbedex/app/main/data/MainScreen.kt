/*
 * Closed set of main destinations, each bound to a fixed route string, with the home tabs in a
 * nested sealed group.
 */
package it.jalbedex.app.main.data

sealed class MainScreen(val route: String) {
    sealed class HomeScreen(route: String) : MainScreen(route) {
        data object Discover : HomeScreen("discover")
        /**
         * The route is "engagement", not "statistics", so any lookup by route must use that
         * string.
         */
        data object Statistics : HomeScreen("engagement")
        data object TheUpdate : HomeScreen("the_update")
        data object Library : HomeScreen("library")
        data object Extra : HomeScreen("extra")
    }
}
