package it.jalbedex.app.subscriptions.data

internal class SubscriptionViewModelClearCancelledPurchase
    : suspend (SubscriptionState) -> SubscriptionState {
    override suspend operator fun invoke(
        state: SubscriptionState
    ): SubscriptionState {
        // Clears only the cancelled flag; purchase and data are left as they are.
        return state.copy(isPurchaseCancelled = false)
    }
}
