/*
 * Holds composable lambdas as shared singleton fields: lambda2 renders StatisticsLockPreview, and
 * lambda1 is a ComposableSingletonsStatisticsLock1 instance.
 */
package it.jalbedex.app.statistics.ui

import androidx.compose.runtime.Composable

object ComposableSingletonsStatisticsLockKt {

  @JvmField
  internal val lambda1: @Composable () -> Unit = ComposableSingletonsStatisticsLock1()

  /** A lambda for preview in StatisticsLockPreview */
  @JvmField
  internal val lambda2: @Composable () -> Unit = { StatisticsLockPreview() }
}
