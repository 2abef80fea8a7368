/*
 * Copies the state with isPurchasing set; other fields stay unchanged.
 */
package it.jalbedex.app.subscriptions.data

fun SubscriptionState.purchaseStarted(): SubscriptionState {
    return copy(
        isPurchasing = true
    )
}
