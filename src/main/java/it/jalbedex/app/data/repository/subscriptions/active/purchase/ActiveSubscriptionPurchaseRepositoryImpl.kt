/*
 * Finds the user's current subscription purchase by asking PlayStoreBilling for its subscriptions
 * and converting the first one with toSubscriptionPurchase. It returns null when billing reports
 * none, and ignores any purchases after the first.
 */
package it.jalbedex.app.data.repository.subscriptions.active.purchase

import it.jalbedex.app.data.datasource.playstore.PlayStoreBilling
import it.jalbedex.app.data.datasource.playstore.toSubscriptionPurchase
import it.jalbedex.app.domain.usecase.subscriptions.active.purchase.ActiveSubscriptionPurchaseRepository
import it.jalbedex.app.entity.subscription.SubscriptionPurchase
import javax.inject.Inject

internal class ActiveSubscriptionPurchaseRepositoryImpl @Inject constructor(
    private val billing: PlayStoreBilling,
) : ActiveSubscriptionPurchaseRepository {

    override suspend fun getActiveSubscriptionPurchase(): SubscriptionPurchase? {
        return billing.getSubscriptions().firstOrNull()?.toSubscriptionPurchase()
    }
}
