/*
 * Copies the state with the completed purchase stored, where activation later reads it.
 */
package it.jalbedex.app.subscriptions.data

import it.jalbedex.app.entity.subscription.SubscriptionPurchase

fun SubscriptionState.purchaseSucceeded(
    purchase: SubscriptionPurchase
): SubscriptionState {
    return copy(
        purchase = purchase
    )
}
