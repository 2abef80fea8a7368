/*
 * Returns a copy of the offer state holding the given subscription purchase.
 */
package it.jalbedex.app.freemium.data

import it.jalbedex.app.entity.subscription.SubscriptionPurchase

internal fun setPurchase(
    it: FreemiumOfferState,
    purchase: SubscriptionPurchase
): FreemiumOfferState {
    return it.copy(purchase = purchase)
}
