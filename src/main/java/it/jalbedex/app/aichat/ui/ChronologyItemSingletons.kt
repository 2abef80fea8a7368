/*
 * Exposes the sample chronology item composable as a reusable lambda value.
 */
package it.jalbedex.app.aichat.ui

import androidx.compose.runtime.Composable

internal object ChronologyItemSingletons {
  val lambda1: @Composable () -> Unit = { ChronologyItemLambda1() }
}
