/*
 * Retrofit interface for the v2 search endpoint, which posts a SearchRequest with auth and
 * language headers and suspends until Moshi decodes the reply as a list of AbstractResponse.
 */
package it.jalbedex.app.data.repository.abstracts.network

import it.jalbedex.app.data.datasource.network.request.SearchRequest
import it.jalbedex.app.data.repository.abstracts.network.response.AbstractResponse

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface AbstractSearchApi {

    @POST("v2/searches")
    suspend fun getAbstracts(
        @Header("Authorization") token: String,
        @Header("Accept-Language") contentLanguage: String,
        @Body request: SearchRequest,
    ): List<AbstractResponse>
}
