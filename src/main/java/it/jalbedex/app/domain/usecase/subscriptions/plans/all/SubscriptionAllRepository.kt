package it.jalbedex.app.domain.usecase.subscriptions.plans.all

import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.subscription.RawPlan

interface SubscriptionAllRepository {
    /**
     * The token is nullable, so implementations must handle calls without a user token.
     */
    suspend fun getPlans(token: UserToken?): List<RawPlan>
}
