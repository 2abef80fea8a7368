/*
 * Copies the state with isPurchasing cleared; other fields stay unchanged.
 */
package it.jalbedex.app.subscriptions.data

fun SubscriptionState.purchaseFinished(): SubscriptionState = copy(
    isPurchasing = false
)
