/*
 * Declares the Retrofit call that fetches book tags from v1/tags, localized through the
 * Accept-Language header.
 */
package it.jalbedex.app.data.repository.tag.network

import it.jalbedex.app.data.repository.tag.network.response.TagsResponse

import retrofit2.http.GET
import retrofit2.http.Header

interface TagApi {

    @GET("v1/tags")
    suspend fun getBooksTags(
        @Header("Accept-Language") contentLanguage: String
    ): TagsResponse
}
