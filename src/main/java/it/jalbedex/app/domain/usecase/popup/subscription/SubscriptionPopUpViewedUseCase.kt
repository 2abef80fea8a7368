/*
 * Injected use case whose invoke operator tells the repository that the subscription pop-up has
 * been viewed.
 */
package it.jalbedex.app.domain.usecase.popup.subscription

import javax.inject.Inject

class SubscriptionPopUpViewedUseCase @Inject constructor(
    private val repository: SubscriptionPopUpRepository
) {
    suspend operator fun invoke() = repository.subscriptionPopUpViewed()
}
