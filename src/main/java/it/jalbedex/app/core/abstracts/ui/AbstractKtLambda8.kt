/*
 * Emits a 24 dp tall Spacer lazy-list item, bracketed by trace events only while tracing and
 * skipped whole when the flags and the composer permit.
 */
package it.jalbedex.app.core.abstracts.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object AbstractKtLambda8 :
    Function3<LazyItemScope, Composer, Int, Unit> {
  override fun invoke(
    `$this$item`: LazyItemScope,
    it: Composer,
    `$changed`: Int,
  ) {
    if(`$changed` and 0x11 == 0x10 && it.skipping){
      it.skipToGroupEnd()
      return
    }
    // Start and end are both guarded by isTraceInProgress, so no end is issued without a matching
    // start whenever that flag reads the same at both points.
    if(isTraceInProgress()){
      traceEventStart(
          894688171,
          `$changed`,
          -1,
          "it.jalbedex.app.core.abstracts.ui.ComposableSingletons${'$'}AbstractKt.lambda-16.<anonymous> " +
          "(Abstract.kt:315)",
      )
    }
    Spacer(
        modifier = Modifier.height(24.dp), 
        it,
        6,
    )
    if(isTraceInProgress()){
      traceEventEnd()
    }
  }
}
