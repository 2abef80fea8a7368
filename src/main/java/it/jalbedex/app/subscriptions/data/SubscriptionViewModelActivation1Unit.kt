package it.jalbedex.app.subscriptions.data

import it.jalbedex.app.entity.datatype.LazyData

internal class SubscriptionViewModelActivation1Unit
    : suspend (SubscriptionState) -> SubscriptionState {
    override suspend operator fun invoke(
        state: SubscriptionState
    ): SubscriptionState {
        // Sets activation to LazyData.unit(), leaving every other field untouched.
        return state.copy(activation = LazyData.unit())
    }
}
