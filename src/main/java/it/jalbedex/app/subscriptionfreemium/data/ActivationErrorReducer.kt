/*
 * Reducer that records an activation failure: it copies the state with activation set to the
 * throwable mapped through the view model's error mapper.
 */
package it.jalbedex.app.subscriptionfreemium.data

import it.jalbedex.app.data.error.toError

internal class ActivationErrorReducer(
    private val throwable: Throwable,
    private val viewModel: SubscriptionFreemiumViewModel
) : suspend (SubscriptionFreemiumState) -> SubscriptionFreemiumState {
    override suspend fun invoke(
        state: SubscriptionFreemiumState
    ): SubscriptionFreemiumState = state.copy(
        activation = throwable.toError(viewModel.errorMapper)
    )
}
