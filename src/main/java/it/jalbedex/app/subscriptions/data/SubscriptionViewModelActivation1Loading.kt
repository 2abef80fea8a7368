package it.jalbedex.app.subscriptions.data

import it.jalbedex.app.entity.datatype.LazyData

/**
 * Marks the purchase as in progress; only the purchase field changes.
 */
internal class SubscriptionViewModelActivation1Loading
    : suspend (SubscriptionState) -> SubscriptionState {
    override suspend operator fun invoke(
        state: SubscriptionState
    ): SubscriptionState {
        return state.copy(purchase = LazyData.Loading())
    }
}
