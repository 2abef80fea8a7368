/*
 * Retrofit interface for the web-app domain that fetches the news link for an update slug;
 * language sets the path prefix, while contentLanguage is sent separately as Accept-Language.
 */
package it.jalbedex.app.data.repository.theupdate.network

import it.jalbedex.app.data.repository.theupdate.network.response.TheUpdateNewsUrlResponse

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface WebAppApi {

    @GET("{language}/api/theupdate-link/{slug}")
    suspend fun getTheUpdateNewsUrl(
        @Header("Authorization") auth: String?,
        @Header("Accept-Language") contentLanguage: String,
        @Path("language") language: String,
        @Path("slug") slug: String,
    ): TheUpdateNewsUrlResponse
}
