/*
 * A closed set of three size categories that can be matched exhaustively.
 */
package it.jalbedex.app.common.theme

sealed class DimensionType {
    data object Small : DimensionType()
    data object SW400 : DimensionType()
    data object SW360 : DimensionType()
}
