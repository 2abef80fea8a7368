/*
 * Contract for activating a purchased subscription for the user identified by the given token.
 */
package it.jalbedex.app.domain.usecase.subscriptions.activation

import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.subscription.SubscriptionPurchase

interface SubscriptionActivationRepository {

    suspend fun activate(token: UserToken, subscription: SubscriptionPurchase)
}
