package it.jalbedex.app.subscriptions.data

import it.jalbedex.app.data.error.toError

internal class SubscriptionViewModelActivation2Error(
    val exception: Throwable,
    val model: SubscriptionViewModel,
) : suspend (SubscriptionState) -> SubscriptionState {
    override suspend fun invoke(
        state: SubscriptionState
    ): SubscriptionState {
        // Maps the failure through the model's errorMapper into activation; other state is kept.
        return state.copy(activation = state.activation.toError(model.errorMapper, exception))
    }
}
