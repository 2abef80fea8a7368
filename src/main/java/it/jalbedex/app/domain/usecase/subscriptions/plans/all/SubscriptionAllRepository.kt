package it.jalbedex.app.domain.usecase.subscriptions.plans.all

import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.subscription.RawPlan

interface SubscriptionAllRepository {
    /**
     * The plans as the signed-in user may buy them.
     */
    suspend fun getPlans(token: UserToken): List<RawPlan>
}
