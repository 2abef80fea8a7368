/*
 * Returns whatever the repository gives as the active subscription purchase, null included, with
 * no caching or filtering.
 */
package it.jalbedex.app.domain.usecase.subscriptions.active.purchase

import it.jalbedex.app.entity.subscription.SubscriptionPurchase
import javax.inject.Inject

class GetActiveSubscriptionPurchaseUseCase @Inject constructor(
    private val repository: ActiveSubscriptionPurchaseRepository
) {

    suspend operator fun invoke(): SubscriptionPurchase? =
        repository.getActiveSubscriptionPurchase()

}
