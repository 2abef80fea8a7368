/*
 * Declares one GET request that sends the caller's string as the Authorization header and decodes
 * the body into PlanProvisionsResponse.
 */
package it.jalbedex.app.data.repository.subscriptions.plans.all.network

import it.jalbedex.app.data.repository.subscriptions.plans.all.network.response.PlanProvisionsResponse

import retrofit2.http.GET
import retrofit2.http.Header

interface SubscriptionAllApi {

    @GET("v1/providers/play/plangroups/all/plans")
    suspend fun getAllSubscriptionPlans(
        @Header("Authorization") token: String,
    ): PlanProvisionsResponse
}
