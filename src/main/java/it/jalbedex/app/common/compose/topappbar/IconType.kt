/*
 * A closed set of icon kinds for a top app bar: back or close.
 */
package it.jalbedex.app.common.compose.topappbar

sealed class IconType {
  data object Back : IconType()
  data object Close : IconType()
}
