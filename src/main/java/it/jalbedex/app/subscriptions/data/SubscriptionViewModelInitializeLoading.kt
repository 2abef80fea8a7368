/*
 * Reducer that sets data to LazyData.Loading() and keeps every other field; Initialize emits it
 * before the plan fetch starts.
 */
package it.jalbedex.app.subscriptions.data

import it.jalbedex.app.entity.datatype.LazyData

internal class SubscriptionViewModelInitializeLoading
    : suspend (SubscriptionState) -> SubscriptionState {
    override suspend operator fun invoke(
        state: SubscriptionState
    ): SubscriptionState {
        return state.copy(data = LazyData.Loading())
    }
}
