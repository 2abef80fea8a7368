/*
 * Retrofit interface for the category endpoints: a per-language category list, plus a per-user
 * feedback resource read with GET and written with POST on the same path. Every call sends the
 * content language as the Accept-Language header. The user calls also pass an Authorization header
 * value and fill {userId} from an Int.
 */
package it.jalbedex.app.data.repository.category.network

import it.jalbedex.app.data.repository.category.network.request.CategoriesFeedbacksRequest
import it.jalbedex.app.data.repository.category.network.response.CategoriesResponse
import it.jalbedex.app.data.repository.category.network.response.CategoriesWithFeedbackResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface CategoryApi {

    @GET("v1/categories")
    suspend fun getCategories(
        @Header("Accept-Language") contentLanguage: String
    ): CategoriesResponse

    @GET("v1/users/{userId}/categories/feedback")
    suspend fun getFeedbacks(
        @Header("Authorization") token: String,
        @Header("Accept-Language") contentLanguage: String,
        @Path("userId") userId: Int
    ): CategoriesWithFeedbackResponse

    @POST("v1/users/{userId}/categories/feedback")
    suspend fun setFeedbacks(
        @Header("Authorization") token: String,
        @Header("Accept-Language") contentLanguage: String,
        @Path("userId") userId: Int,
        @Body request: CategoriesFeedbacksRequest
    )
}
