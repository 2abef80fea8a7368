/*
 * Decides whether the subscription-expiry pop-up is needed. It takes the user's first subscription
 * whose types include FOUR_BOOKS and passes it to the repository. The repository returns the
 * expiry details, or null.
 */
package it.jalbedex.app.domain.usecase.popup.subscription

import it.jalbedex.app.domain.usecase.subscriptions.user.GetUserSubscriptionsUseCase
import it.jalbedex.app.entity.subscription.ESubscriptionType

import javax.inject.Inject

class NeedSubscriptionExpiredPopUseCase @Inject constructor(
    private val repository: SubscriptionPopUpRepository,
    private val getUserSubscriptionsUseCase: GetUserSubscriptionsUseCase
) {
    suspend operator fun invoke(): SubscriptionPopupInfo? {
        val subscription =
            getUserSubscriptionsUseCase()
                .subscription
                .firstOrNull { it.types.contains(ESubscriptionType.FOUR_BOOKS) }
                ?: return null
        return repository.needExpiryPopUp(subscription)
    }
}
