/*
 * Lists the outcomes the freemium offer flow can emit. `CustomerService` carries the purchase and
 * numeric user id.
 */
package it.jalbedex.app.freemium.data

import it.jalbedex.app.entity.subscription.SubscriptionPurchase

sealed class FreemiumOfferEvent {

    data class CustomerService(
        val purchase: SubscriptionPurchase,
        val userId: Int,
    ) : FreemiumOfferEvent()

    data object SubscriptionActivated : FreemiumOfferEvent()
}
