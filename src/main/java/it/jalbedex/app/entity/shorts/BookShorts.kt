/*
 * Bundles a nullable Short with two Int lists, fav and read, as one value.
 */
package it.jalbedex.app.entity.shorts

data class BookShorts(
    val short: Short?,
    val fav: List<Int>,
    val read: List<Int>,
)
