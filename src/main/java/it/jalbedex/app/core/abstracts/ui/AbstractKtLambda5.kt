/*
 * Emits a 24 dp tall Spacer as a lazy-list item, skipping it when the change flags allow and
 * bracketing it with trace begin and end events only while tracing.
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

internal object AbstractKtLambda5 :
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
    // The tracing check is repeated before traceEventEnd so begin and end stay paired; the early
    // return above happens before any begin, so it leaves nothing open.
    if(isTraceInProgress()){
      traceEventStart(
          -1240283276,
          `$changed`,
          -1,
          "it.jalbedex.app.core.abstracts.ui.ComposableSingletons${'$'}AbstractKt.lambda-13.<anonymous> " +
          "(Abstract.kt:306)",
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
