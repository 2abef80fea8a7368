/*
 * Turns each one-off MainEvent from the view model into a side effect on the Android context: a
 * restart, an error toast, or a subscription activation error action.
 */
package it.jalbedex.app.main.ui

import android.content.Context
import it.jalbedex.app.common.context.ContextAction
import it.jalbedex.app.common.extension.errorToast
import it.jalbedex.app.common.extension.execute
import it.jalbedex.app.main.data.MainAction
import it.jalbedex.app.main.data.MainEvent
import it.jalbedex.app.main.data.MainViewModel

internal fun handleMainEvent(context: Context, viewModel: MainViewModel, event: MainEvent) {
    when (event) {
        MainEvent.Restart -> context.execute(ContextAction.Restart)

        is MainEvent.ResumeError -> context.errorToast(event.error)

        is MainEvent.SubscriptionActivationError -> {
            // The callback given to this action dispatches CheckSubscriptionStatus for the same
            // user, so the view model rechecks the subscription each time the context action
            // invokes that callback.
            context.execute(
                ContextAction.SubscriptionActivationError(
                    event.user,
                    event.purchase,
                ) { viewModel.dispatch(MainAction.CheckSubscriptionStatus(event.user)) },
            )
        }
    }
}
