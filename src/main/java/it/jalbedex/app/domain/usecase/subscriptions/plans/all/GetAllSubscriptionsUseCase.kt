/*
 * Loads raw plans by reading the user token, then passing it to the repository.
 */
package it.jalbedex.app.domain.usecase.subscriptions.plans.all

import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import it.jalbedex.app.entity.subscription.RawPlan
import javax.inject.Inject

class GetAllSubscriptionsUseCase @Inject constructor(
    private val getUserTokenUseCase: GetUserTokenUseCase,
    private val repository: SubscriptionAllRepository
) {

    suspend operator fun invoke(): List<RawPlan> {
        // The token is read first, and exceptions from it or the repository are not caught here.
        val token = getUserTokenUseCase.executeUnsafe()
        return repository.getPlans(token)
    }
}
