/*
 * Handles a failed subscription activation by reporting the error before the UI hears about it.
 */
package it.jalbedex.app.main.data

import it.jalbedex.app.data.error.sendToSentryException
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.datatype.toUIEvent
import it.jalbedex.app.entity.subscription.SubscriptionPurchase

// Reports the failed activation and lets the UI know about it.
internal suspend fun MainViewModel.handleActivationError(
    e: Throwable,
    user: User,
    pendingPurchase: SubscriptionPurchase
) {
    // The error goes through logErrorUseCase, tagged with the subscriptions endpoint path and the
    // view-model name.
    e.sendToSentryException(logErrorUseCase, "v1/providers/play/subscriptions", "MainViewModel")
    // The user and pending purchase ride along in the event.
    events.emit(MainEvent.SubscriptionActivationError(
        user = user,
        purchase = pendingPurchase
    ).toUIEvent())
}
