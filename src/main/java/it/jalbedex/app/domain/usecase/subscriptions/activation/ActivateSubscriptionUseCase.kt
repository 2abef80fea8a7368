/*
 * Passes a subscription purchase to the activation repository together with the user token, which
 * is fetched again on every call.
 */
package it.jalbedex.app.domain.usecase.subscriptions.activation

import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import it.jalbedex.app.entity.subscription.SubscriptionPurchase
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ActivateSubscriptionUseCase @Inject constructor(
    private val repository: SubscriptionActivationRepository,
    private val getUserTokenUseCase: GetUserTokenUseCase
) {

    suspend operator fun invoke(subscriptionPurchase: SubscriptionPurchase) {
        // The token is read before activate runs, so if that read throws, activate is never
        // called.
        repository.activate(
            token = getUserTokenUseCase.executeUnsafe(),
            subscription = subscriptionPurchase
        )
    }
}
