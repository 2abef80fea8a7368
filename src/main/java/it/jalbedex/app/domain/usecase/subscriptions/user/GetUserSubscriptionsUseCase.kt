/*
 * Gets the current user token through GetUserTokenUseCase and hands it to
 * SubscriptionUserRepository, returning the repository's SubscriptionNew unchanged, with no
 * caching or policy choice here.
 */
package it.jalbedex.app.domain.usecase.subscriptions.user

import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.subscription.SubscriptionNew
import javax.inject.Inject

class GetUserSubscriptionsUseCase @Inject constructor(
    private val getUserTokenUseCase: GetUserTokenUseCase,
    private val subscriptionUserRepository: SubscriptionUserRepository
) {

    /**
     * Fetches the user's subscriptions using the current user token
     */
    suspend operator fun invoke(): SubscriptionNew {
        // The token is read first because it is the repository call's only argument; nothing is
        // caught, so an exception from either call reaches the caller.
        val token: UserToken = getUserTokenUseCase.executeUnsafe()
        return subscriptionUserRepository.getUserSubscriptions(token)
    }
}
