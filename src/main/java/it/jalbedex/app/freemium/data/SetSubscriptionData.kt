/*
 * Returns a copy of the offer state whose subscriptionDataAi field holds the given subscription
 * data.
 */
package it.jalbedex.app.freemium.data

import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.subscriptions.data.SubscriptionData

internal fun setSubscriptionData(
    it: FreemiumOfferState,
    subscriptionData: LazyData<SubscriptionData>
): FreemiumOfferState {
    return it.copy(subscriptionDataAi = subscriptionData)
}
