/*
 * Describes a navigation request as either a route destination, carrying throttle settings and a
 * nav-options builder, or a back step.
 */
package it.jalbedex.app.navigation

import androidx.navigation.NavOptionsBuilder

sealed class NavigationAction {
    data class Destination(
        val route: String,
        val ignoreThrottle: Boolean = false,
        val periodMillis: Long = 500,
        val options: NavOptionsBuilder.() -> Unit = {}
    ): NavigationAction()

    data object Back: NavigationAction()
}
