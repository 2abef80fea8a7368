/*
 * Declares the suspending contract that loads a user's subscriptions given a UserToken.
 */
package it.jalbedex.app.domain.usecase.subscriptions.user

import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.subscription.SubscriptionNew

interface SubscriptionUserRepository {
    suspend fun getUserSubscriptions(token: UserToken): SubscriptionNew
}
