/*
 * Registers a Play subscription purchase with the backend for a given user. The whole call runs
 * inside ApiAuthErrorInterceptor.execute. That method gets the user token and a RequestExtra
 * describing the purchase, then passes an auth token to the lambda. The lambda builds the request
 * and posts it through SubscriptionActivationApi.
 */
package it.jalbedex.app.data.repository.subscriptions.activation

import it.jalbedex.app.data.datasource.network.interceptor.ApiAuthErrorInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.RequestExtra
import it.jalbedex.app.data.repository.subscriptions.activation.network.SubscriptionActivationApi
import it.jalbedex.app.data.repository.subscriptions.activation.network.request.SubscriptionActivationRequest
import it.jalbedex.app.domain.usecase.subscriptions.activation.SubscriptionActivationRepository
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.subscription.SubscriptionPurchase
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class SubscriptionActivationRepositoryImpl @Inject constructor(
    private val api: SubscriptionActivationApi,
    private val apiAuthErrorInterceptor: ApiAuthErrorInterceptor,
) : SubscriptionActivationRepository {

    override suspend fun activate(token: UserToken, subscription: SubscriptionPurchase) {
        apiAuthErrorInterceptor.execute(
            userToken = token,
            extra = RequestExtra.ActivateSubscription(
                sku = subscription.skus.firstOrNull().orEmpty(),
                purchaseToken = subscription.purchaseToken,
            ),
        ) { authToken ->

            val bearerToken = authToken.bearerToken

            // The purchase's own packageName always replaces the request's default bundle. Any
            // exception from the POST propagates out of the lambda into execute.
            api.addSubscription(
                token = bearerToken,
                SubscriptionActivationRequest(
                    sku = subscription.skus.firstOrNull().orEmpty(),
                    token = subscription.purchaseToken,
                    bundle = subscription.packageName,
                )
            )
        }
    }
}
