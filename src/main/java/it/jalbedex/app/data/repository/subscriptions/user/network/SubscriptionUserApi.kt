/*
 * Retrofit endpoint that fetches a user's subscriptions in one suspend call.
 */
package it.jalbedex.app.data.repository.subscriptions.user.network

import it.jalbedex.app.data.repository.subscriptions.user.network.response.SubscriptionsResponse

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface SubscriptionUserApi {

    /**
     * userId 42 gives v1/users/42/subscriptions, and token goes unchanged into the Authorization
     * header.
     */
    @GET("v1/users/{id}/subscriptions")
    suspend fun getActiveSubscriptions(
        @Header("Authorization") token: String,
        @Path("id") userId: Int
    ): SubscriptionsResponse
}
