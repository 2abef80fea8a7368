/*
 * Retrofit endpoint that suspends while fetching Play plan provisions, parsed into a
 * PlanProvisionsResponse.
 */
package it.jalbedex.app.data.repository.subscriptions.plans.android.network

import it.jalbedex.app.data.repository.subscriptions.plans.network.response.PlanProvisionsResponse
import retrofit2.http.GET

interface SubscriptionAndroidApi {

    @GET("v1/providers/play/plangroups/tests/plans")
    suspend fun getAndroidSubscriptionPlans(): PlanProvisionsResponse
}
