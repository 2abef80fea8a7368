/*
 * Pairs a route string with its named arguments, used when registering a screen.
 */
package it.jalbedex.app.navigation

import androidx.navigation.NamedNavArgument

interface NavigationCommand {
    val route: String
    val arguments: List<NamedNavArgument>
}
