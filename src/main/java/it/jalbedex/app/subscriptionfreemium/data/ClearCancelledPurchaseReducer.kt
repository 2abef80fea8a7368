/*
 * Reducer that copies the state with cancelled reset to false, carrying over every other field.
 */
package it.jalbedex.app.subscriptionfreemium.data

internal class ClearCancelledPurchaseReducer : suspend (SubscriptionFreemiumState) -> SubscriptionFreemiumState {
    override suspend fun invoke(
        state: SubscriptionFreemiumState
    ): SubscriptionFreemiumState = state.copy(
        cancelled = false
    )
}
