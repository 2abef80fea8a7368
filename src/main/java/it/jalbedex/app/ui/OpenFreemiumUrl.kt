/*
 * Opens the web page of a freemium URL action after a 1.5-second suspension, which cancelling the
 * calling coroutine aborts.
 */
package it.jalbedex.app.ui

import android.content.Context
import it.jalbedex.app.common.context.ContextAction
import it.jalbedex.app.common.extension.execute
import it.jalbedex.app.domain.usecase.cms.freemium.FreemiumUrlAction
import kotlinx.coroutines.delay

suspend fun openFreemiumUrl(context: Context, action: FreemiumUrlAction) {
    when (action) {
        is FreemiumUrlAction.OpenUrl -> {
            delay(1500)
            context.execute(ContextAction.OpenWebPage(action.url))
        }
    }
}
