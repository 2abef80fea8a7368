/*
 * Declares the subscription pop-up contract: whether to show it, marking it as viewed, and working
 * out the optional expiry details for one subscription.
 */
package it.jalbedex.app.domain.usecase.popup.subscription

import it.jalbedex.app.entity.subscription.Subscription

interface SubscriptionPopUpRepository {
    suspend fun needSubscriptionPopUp(): Boolean
    suspend fun subscriptionPopUpViewed()
    suspend fun needExpiryPopUp(subscription: Subscription): SubscriptionPopupInfo?
}
