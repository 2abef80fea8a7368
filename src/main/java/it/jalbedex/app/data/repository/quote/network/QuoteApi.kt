/*
 * Retrofit interface that fetches the latest quote and sends a user's feedback on one quote, each
 * call carrying auth and language headers.
 */
package it.jalbedex.app.data.repository.quote.network

import it.jalbedex.app.data.datasource.network.request.FeedbackListRequest
import it.jalbedex.app.data.repository.quote.network.response.QuoteResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface QuoteApi {
    @GET("v1/quotes/last")
    suspend fun getLastQuote(
        @Header("Authorization") token: String,
        @Header("Accept-Language") contentLanguage: String
    ): QuoteResponse

    /**
     * The quote id is a String, like QuoteDataResponse.id; the method returns Unit, so only an
     * exception signals failure.
     */
    @POST("v1/users/{user_id}/quotes/{quote_id}/feedback")
    suspend fun setQuoteFeedback(
        @Header("Authorization") token: String,
        @Header("Accept-Language") contentLanguage: String,
        @Path("user_id") userId: Int,
        @Path("quote_id") quoteId: String,
        @Body request: FeedbackListRequest
    )
}
