package it.jalbedex.app.subscriptions.data

import it.jalbedex.app.entity.datatype.LazyData

/**
 * Marks the activation as in progress; only the activation field changes.
 */
internal class SubscriptionViewModelActivation1Loading
    : suspend (SubscriptionState) -> SubscriptionState {
    override suspend operator fun invoke(
        state: SubscriptionState
    ): SubscriptionState {
        return state.copy(activation = LazyData.Loading())
    }
}
