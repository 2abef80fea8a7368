/*
 * Activates a pending subscription purchase through its use case, then emits a restart event to
 * the UI.
 */
package it.jalbedex.app.main.data

import it.jalbedex.app.entity.datatype.toUIEvent
import it.jalbedex.app.entity.subscription.SubscriptionPurchase

internal suspend fun MainViewModel.activateSubscription(pendingPurchase: SubscriptionPurchase) {
    activateSubscriptionUseCase(pendingPurchase)
    // Sent only after the use case returns; if activation throws, no restart event is emitted.
    events.emit(MainEvent.Restart.toUIEvent())
}
