/*
 * Fetches a user's active subscriptions from the server and converts the response to a
 * SubscriptionNew. The call runs inside ApiAuthErrorInterceptor.execute, which receives the
 * caller's token and the GetSubscriptionPlans extra.
 */
package it.jalbedex.app.data.repository.subscriptions.user

import it.jalbedex.app.data.datasource.network.interceptor.ApiAuthErrorInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.RequestExtra
import it.jalbedex.app.data.repository.subscriptions.user.network.SubscriptionUserApi
import it.jalbedex.app.domain.usecase.subscriptions.user.SubscriptionUserRepository
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.subscription.SubscriptionNew
import javax.inject.Inject

class SubscriptionUserRepositoryImpl @Inject constructor(
    private val api: SubscriptionUserApi,
    private val apiAuthErrorInterceptor: ApiAuthErrorInterceptor,
) : SubscriptionUserRepository {
    override suspend fun getUserSubscriptions(
        token: UserToken,
    ): SubscriptionNew = apiAuthErrorInterceptor.execute(
        userToken = token,
        extra = RequestExtra.GetSubscriptionPlans,
    ) {
        // The bearer token comes from the value that execute passes to the block, while the user
        // id comes from the token argument.
        val response = api.getActiveSubscriptions(it.bearerToken, token.id)
        response.toSubscriptions()
    }

}
