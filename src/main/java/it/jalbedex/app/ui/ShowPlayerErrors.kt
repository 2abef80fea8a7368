/*
 * Shows an error toast for player error events except premium-content errors, which stay silent
 * here; other player events are ignored.
 */
package it.jalbedex.app.ui

import android.content.Context
import it.jalbedex.app.common.extension.errorToast
import it.jalbedex.app.entity.datatype.JalbeDexException
import it.jalbedex.app.player.controller.PlayerEvent

suspend fun showPlayerErrors(context: Context, event: PlayerEvent) {
    when (event) {
        is PlayerEvent.Error -> {
            if (event.error !is JalbeDexException.PremiumContentError) {
                context.errorToast(event.error)
            }
        }
        else -> Unit
    }
}
