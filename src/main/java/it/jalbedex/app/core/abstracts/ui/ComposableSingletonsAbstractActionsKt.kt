/*
 * Holds two identical, reassignable composable lambdas that each render AbstractActionsPreview
 * without arguments.
 */
package it.jalbedex.app.core.abstracts.ui

import androidx.compose.runtime.Composable

internal object ComposableSingletonsAbstractActionsKt {
  internal var lambda1: @Composable () -> Unit = {
    AbstractActionsPreview()
  }

  internal var lambda2: @Composable () -> Unit = {
    AbstractActionsPreview()
  }
}
