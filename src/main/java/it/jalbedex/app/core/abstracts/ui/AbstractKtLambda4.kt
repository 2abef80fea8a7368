/*
 * Draws a single JalbeDexDivider as a lazy-list item, skipping the call when the change flags
 * allow and wrapping it in trace events only while tracing is on.
 */
package it.jalbedex.app.core.abstracts.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import it.jalbedex.app.common.compose.divider.JalbeDexDivider

internal object AbstractKtLambda4 :
    Function3<LazyItemScope, Composer, Int, Unit> {
  override fun invoke(
    `$this$item`: LazyItemScope,
    it: Composer,
    `$changed`: Int,
  ) {
    // Skips only when $changed masked by 0x11 is exactly 0x10 and the composer can skip: 0x10
    // skips, while 0x11 or 0x00 draws the divider.
    if(`$changed` and 0x11 == 0x10 && it.skipping){
      it.skipToGroupEnd()
      return
    }
    if(isTraceInProgress()){
      traceEventStart(
          -2095989635,
          `$changed`,
          -1,
          "it.jalbedex.app.core.abstracts.ui.ComposableSingletons${'$'}AbstractKt.lambda-12.<anonymous> " +
          "(Abstract.kt:304)",
      )
    }
    JalbeDexDivider(
        modifier = null, 
        it,
        0,
        1,
    )
    if(isTraceInProgress()){
      traceEventEnd()
    }
  }
}
