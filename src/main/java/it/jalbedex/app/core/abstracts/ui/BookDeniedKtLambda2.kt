/*
 * Renders the same BookDeniedContent call as BookDeniedKtLambda1, but under its own trace key and
 * label, so the two show up as separate entries.
 */
package it.jalbedex.app.core.abstracts.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import it.jalbedex.app.entity.abstracts.AbstractDetailPreview

internal object BookDeniedKtLambda2 : Function2<Composer, Int, Unit> {
  override fun invoke(it: Composer, `$changed`: Int) {
    // This is the inverse of the skip test in the lazy-item blocks: it composes first and calls
    // skipToGroupEnd only in the else branch, for $changed 2 while skipping.
    if(`$changed` and 0x3 != 0x2 || !it.skipping){
      if(isTraceInProgress()){
        traceEventStart(2123966773,`$changed`, -1, "it.jalbedex.app.core.abstracts.ui.ComposableSingletons${'$'}BookDeniedKt.lambda-2.<anonymous> (BookDenied.kt:143)")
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
