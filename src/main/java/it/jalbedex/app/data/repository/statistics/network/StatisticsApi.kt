/*
 * Retrofit declaration of the call that fetches one user's engagement statistics.
 */
package it.jalbedex.app.data.repository.statistics.network

import it.jalbedex.app.data.repository.statistics.network.response.StatisticsResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface StatisticsApi {

    /**
     * token is sent as the Authorization header exactly as passed, and userId fills the {user_id}
     * path segment.
     */
    @GET("v1/users/{user_id}/engagements")
    suspend fun getEngagements(
        @Header("Authorization") token: String,
        @Header("Accept-Language") language: String,
        @Path("user_id") userId: Int
    ): StatisticsResponse

}
