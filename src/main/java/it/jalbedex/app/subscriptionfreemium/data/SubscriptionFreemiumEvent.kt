/*
 * Outcomes for the screen: CustomerService carries the purchase and the user's numeric id, while
 * SubscriptionFreemiumActivated has no payload.
 */
package it.jalbedex.app.subscriptionfreemium.data

import it.jalbedex.app.entity.subscription.SubscriptionPurchase

sealed class SubscriptionFreemiumEvent {

    data class CustomerService(val purchase: SubscriptionPurchase, val userId: Int) :
        SubscriptionFreemiumEvent()

    data object SubscriptionFreemiumActivated : SubscriptionFreemiumEvent()
}
