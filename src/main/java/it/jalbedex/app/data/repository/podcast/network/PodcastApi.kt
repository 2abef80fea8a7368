/*
 * Declares the podcast HTTP endpoints, which Retrofit turns into suspend calls. Every call takes
 * its Authorization and Accept-Language header values from the caller. Responses are decoded by
 * the Moshi converter set up where the API is built, and a non-2xx status makes the call throw
 * instead of returning.
 */
package it.jalbedex.app.data.repository.podcast.network

import it.jalbedex.app.data.repository.podcast.network.request.PodcastSearchRequest
import it.jalbedex.app.data.repository.podcast.network.response.PodcastDetailResponse
import it.jalbedex.app.data.repository.podcast.network.response.PodcastsResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PodcastApi {

    /**
     * Looks a podcast up by slug, sent as a query parameter. The id variant below puts the id in
     * the path, and both decode the same PodcastDetailResponse.
     */
    @GET("v1/podcasts")
    suspend fun getPodcastDetailBySlug(
        @Header("Authorization") token: String,
        @Header("Accept-Language") language: String,
        @Query("slug") slug: String,
    ): PodcastDetailResponse

    @GET("v1/podcasts/{id}")
    suspend fun getPodcastDetail(
        @Header("Authorization") token: String,
        @Header("Accept-Language") language: String,
        @Path("id") id: String,
    ): PodcastDetailResponse

    /**
     * Follow returns no body, while its DELETE counterpart decodes a PodcastDetailResponse.
     */
    @POST("v1/users/{userId}/podcasts/{id}")
    suspend fun followPodcast(
        @Header("Authorization") token: String,
        @Header("Accept-Language") language: String,
        @Path("userId") userId: Int,
        @Path("id") id: String,
    )

    @DELETE("v1/users/{userId}/podcasts/{id}")
    suspend fun unFollowPodcast(
        @Header("Authorization") token: String,
        @Header("Accept-Language") language: String,
        @Path("userId") userId: Int,
        @Path("id") id: String,
    ): PodcastDetailResponse

    @GET("v1/users/{userId}/followed_podcasts")
    suspend fun getFollowedPodcasts(
        @Header("Authorization") token: String,
        @Header("Accept-Language") language: String,
        @Path("userId") userId: String,
    ): PodcastsResponse

    /**
     * Search is a POST whose JSON body carries the paging limit and offset.
     */
    @POST("v1/podcasts/searches")
    suspend fun searchPodcasts(
        @Header("Authorization") token: String,
        @Header("Accept-Language") language: String,
        @Body request: PodcastSearchRequest
    ): PodcastsResponse

}
