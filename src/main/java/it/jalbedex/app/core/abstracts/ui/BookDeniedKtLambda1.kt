/*
 * Renders BookDeniedContent with the value of AbstractDetailPreview.mock() and nulls for its next
 * two arguments, skipping when the change flags allow.
 */
package it.jalbedex.app.core.abstracts.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import it.jalbedex.app.entity.abstracts.AbstractDetailPreview

internal object BookDeniedKtLambda1 : Function2<Composer, Int, Unit> {
  override fun invoke(it: Composer, `$changed`: Int) {
    // Runs the body unless $changed masked by 0x3 equals 0x2 while the composer can skip: $changed
    // 2 skips to the group end, while 3 or 0 renders.
    if(`$changed` and 0x3 != 0x2 || !it.skipping){
      if(isTraceInProgress()){
        traceEventStart(1095471135,`$changed`, -1, "it.jalbedex.app.core.abstracts.ui.ComposableSingletons${'$'}BookDeniedKt.lambda-1.<anonymous> (BookDenied.kt:135)")
      }
      BookDeniedContent(AbstractDetailPreview.mock(), null, null,
          it, AbstractDetailPreview.`$stable`, 6)
      if(isTraceInProgress()){
        traceEventEnd()
      }
    }else {
      it.skipToGroupEnd()
    }
  }
}
