/*
 * Holds two reassignable composable lambdas that each call AbstractExpandableInfo with identical
 * arguments: a fixed label, true, and AbstractDetailPreview.mock().
 */
package it.jalbedex.app.core.abstracts.ui

import androidx.compose.runtime.Composable
import it.jalbedex.app.entity.abstracts.AbstractDetailPreview

internal object ComposableSingletonsAbstractExpandableInfoKt {
  internal var lambda1: @Composable () -> Unit = {
    AbstractExpandableInfo("Categoria", true, AbstractDetailPreview.mock())
  }

  internal var lambda2: @Composable () -> Unit = {
    AbstractExpandableInfo("Categoria", true, AbstractDetailPreview.mock())
  }
}
