/*
 * Reducer that marks initialization as in progress by copying the state with a fresh
 * LazyData.Loading.
 */
package it.jalbedex.app.subscriptionfreemium.data

import it.jalbedex.app.entity.datatype.LazyData

internal class InitializeLoadingReducer : suspend (SubscriptionFreemiumState) -> SubscriptionFreemiumState {
    override suspend fun invoke(
        state: SubscriptionFreemiumState
    ): SubscriptionFreemiumState = state.copy(
        initialization = LazyData.Loading()
    )
}
