/*
 * Sealed set of outcomes, either a customer-service request carrying the purchase and a user id,
 * or an activation.
 */
package it.jalbedex.app.subscriptions.data

import it.jalbedex.app.entity.subscription.SubscriptionPurchase

sealed class SubscriptionEvent {
    data class CustomerService(val purchase: SubscriptionPurchase, val userId: Int) : SubscriptionEvent()

    data object SubscriptionActivated : SubscriptionEvent()
}
