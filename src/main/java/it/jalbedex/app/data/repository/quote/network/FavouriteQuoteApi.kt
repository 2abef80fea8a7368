/*
 * Retrofit interface posting paging options for one user's favourite quotes and receiving them as
 * a list.
 */
package it.jalbedex.app.data.repository.quote.network

import it.jalbedex.app.data.repository.quote.network.request.FavouriteQuoteRequest
import it.jalbedex.app.data.repository.quote.network.response.QuoteResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface FavouriteQuoteApi {
    /**
     * The user id fills the path; limit and offset travel in the body, not the query.
     */
    @POST("v1/users/{user_id}/quotes/favourites")
    suspend fun fetchFavouriteQuote(
        @Header("Authorization") token: String,
        @Header("Accept-Language") contentLanguage: String,
        @Path("user_id") userId: Int,
        @Body request: FavouriteQuoteRequest
    ): List<QuoteResponse>
}
