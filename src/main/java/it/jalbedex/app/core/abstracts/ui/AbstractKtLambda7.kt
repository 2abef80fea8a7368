/*
 * Draws a JalbeDexDivider item under its own trace key, with the same skip and trace handling as
 * the other divider item in this package.
 */
package it.jalbedex.app.core.abstracts.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import it.jalbedex.app.common.compose.divider.JalbeDexDivider

internal object AbstractKtLambda7 :
    Function3<LazyItemScope, Composer, Int, Unit> {
  override fun invoke(
    `$this$item`: LazyItemScope,
    it: Composer,
    `$changed`: Int,
  ) {
    // The masked value must be exactly 0x10: 0x11 sets bit 0 and runs, 0x00 clears bit 4 and runs,
    // and only 0x10 with skipping true jumps to the group end.
    if(`$changed` and 0x11 == 0x10 && it.skipping){
      it.skipToGroupEnd()
      return
    }
    if(isTraceInProgress()){
      traceEventStart(
          705745898,
          `$changed`,
          -1,
          "it.jalbedex.app.core.abstracts.ui.ComposableSingletons${'$'}AbstractKt.lambda-15.<anonymous> " +
          "(Abstract.kt:313)",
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
