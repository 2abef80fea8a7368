/*
 * Closed set of three size options for horizontal list items.
 */
package it.jalbedex.app.common.compose.horizontal

sealed class ItemSize {

    data object Small : ItemSize()

    data object ExtraSmall : ItemSize()

    data object Big : ItemSize()
}
