/*
 * Emits one more 24 dp Spacer lazy-list item under its own key and label, following the same skip
 * and trace pattern as the other spacer items.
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

internal object AbstractKtLambda9 :
    Function3<LazyItemScope, Composer, Int, Unit> {
  override fun invoke(
    `$this$item`: LazyItemScope,
    it: Composer,
    `$changed`: Int,
  ) {
    // Any $changed whose masked bits differ from 0x10, such as 0x01 or 0x11, always composes the
    // spacer, even when the composer could skip.
    if(`$changed` and 0x11 == 0x10 && it.skipping){
      it.skipToGroupEnd()
      return
    }
    if(isTraceInProgress()){
      traceEventStart(
          1083630444,
          `$changed`,
          -1,
          "it.jalbedex.app.core.abstracts.ui.ComposableSingletons${'$'}AbstractKt.lambda-17.<anonymous> " +
          "(Abstract.kt:324)",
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
