/*
 * Retrofit contract for the activation POST, sent relative to the base URL. It returns Unit, so
 * the response body is ignored and a non-2xx status makes Retrofit throw.
 */
package it.jalbedex.app.data.repository.subscriptions.activation.network

import it.jalbedex.app.data.repository.subscriptions.activation.network.request.SubscriptionActivationRequest
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

internal interface SubscriptionActivationApi {

    @POST("v1/providers/play/subscriptions")
    suspend fun addSubscription(
        @Header("Authorization") token: String,
        @Body request: SubscriptionActivationRequest
    )
}
