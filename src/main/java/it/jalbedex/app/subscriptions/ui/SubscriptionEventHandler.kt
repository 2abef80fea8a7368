/*
 * Turns a subscription event into a context action and executes it on the supplied context.
 */
package it.jalbedex.app.subscriptions.ui

import android.content.Context
import it.jalbedex.app.common.context.ContextAction
import it.jalbedex.app.common.extension.execute
import it.jalbedex.app.subscriptions.data.SubscriptionEvent

internal fun handleSubscriptionEvent(context: Context, event: SubscriptionEvent) {
    when (event) {
        is SubscriptionEvent.CustomerService -> {
            context.execute(ContextAction.CustomerService(event.userId, event.purchase))
        }
        // The activation case carries no data, so it is matched as a single object and triggers
        // the restart action.
        SubscriptionEvent.SubscriptionActivated -> {
            context.execute(ContextAction.Restart)
        }
    }
}
