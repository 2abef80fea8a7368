/*
 * Contract for reading the active subscription purchase, which may be null.
 */
package it.jalbedex.app.domain.usecase.subscriptions.active.purchase

import it.jalbedex.app.entity.subscription.SubscriptionPurchase

interface ActiveSubscriptionPurchaseRepository {

    suspend fun getActiveSubscriptionPurchase(): SubscriptionPurchase?

}
