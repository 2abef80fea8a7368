/*
 * Adds another 24 dp Spacer item under its own key and trace label; the skip rule and trace
 * bracketing are the same as in the other spacer items.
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

internal object AbstractKtLambda6 :
    Function3<LazyItemScope, Composer, Int, Unit> {
  override fun invoke(
    `$this$item`: LazyItemScope,
    it: Composer,
    `$changed`: Int,
  ) {
    // For example, $changed 0x10 with a skipping composer returns at once, and 0x11 or 0x00 goes
    // on to emit the spacer.
    if(`$changed` and 0x11 == 0x10 && it.skipping){
      it.skipToGroupEnd()
      return
    }
    if(isTraceInProgress()){
      traceEventStart(
          -8150026,
          `$changed`,
          -1,
          "it.jalbedex.app.core.abstracts.ui.ComposableSingletons${'$'}AbstractKt.lambda-14.<anonymous> " +
          "(Abstract.kt:310)",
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
