/*
 * Exposes one compile-time constant route string, "four_books".
 */
package it.jalbedex.app.navigation.directions

object DefaultDirection {

    const val route = "four_books"
}
