/*
 * Fetches every subscription plan for a user. The call runs inside authErrorInterceptor.execute,
 * which receives the user token and a request tag. It passes the lambda a value whose bearerToken
 * becomes the Authorization header. The response is then converted into RawPlan entities.
 */
package it.jalbedex.app.data.repository.subscriptions.plans.all

import it.jalbedex.app.data.datasource.network.interceptor.ApiAuthErrorInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.RequestExtra
import it.jalbedex.app.data.repository.subscriptions.plans.all.network.SubscriptionAllApi
import it.jalbedex.app.domain.usecase.subscriptions.plans.all.SubscriptionAllRepository
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.subscription.RawPlan

import javax.inject.Inject

class SubscriptionAllRepositoryImpl @Inject constructor(
    private val api: SubscriptionAllApi,
    private val authErrorInterceptor: ApiAuthErrorInterceptor,
) : SubscriptionAllRepository {

    override suspend fun getPlans(token: UserToken): List<RawPlan> {
        return authErrorInterceptor.execute(token, RequestExtra.GetSubscriptionPlans) {
            api.getAllSubscriptionPlans(it.bearerToken)
        }.toRawPlanEntities()
    }
}
