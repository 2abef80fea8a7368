/*
 * Reducer that marks activation as finished without a payload, copying the state with activation
 * set to LazyData.unit().
 */
package it.jalbedex.app.subscriptionfreemium.data

import it.jalbedex.app.entity.datatype.LazyData

internal class ActivationUnitReducer : suspend (SubscriptionFreemiumState) -> SubscriptionFreemiumState {
    override suspend fun invoke(
        state: SubscriptionFreemiumState
    ): SubscriptionFreemiumState = state.copy(
        activation = LazyData.unit()
    )
}
