/*
 * Declares the Retrofit endpoints for learning paths: a paged search, a preview list, detail
 * lookups by id or slug, and featured and other books and episodes for each module. Every call is
 * a suspend function that Retrofit turns into an HTTP request and whose reply it decodes into the
 * declared response type. A non-2xx reply surfaces as an exception rather than as a value. Callers
 * pass the Authorization and Accept-Language header values on each call, so no token or locale
 * state is kept here.
 */
package it.jalbedex.app.data.repository.paths.network

import it.jalbedex.app.data.repository.abstracts.network.response.BooksFeaturedResponse
import it.jalbedex.app.data.repository.abstracts.network.response.BooksOthersResponse
import it.jalbedex.app.data.repository.abstracts.network.response.EpisodesFeaturedResponse
import it.jalbedex.app.data.repository.abstracts.network.response.EpisodesOthersResponse
import it.jalbedex.app.data.repository.paths.network.request.PathRequest
import it.jalbedex.app.data.repository.paths.network.response.PathDataDetailResponse
import it.jalbedex.app.data.repository.paths.network.response.PathsPreviewResponse
import it.jalbedex.app.data.repository.paths.network.response.PathsResponse
import it.jalbedex.app.data.repository.skill.network.request.BooksOtherRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PathsApi {

    /**
     * The limit and offset for paging travel in the JSON body built by PathRequest, not in the
     * URL.
     */
    @POST("ms-1/searches/paths")
    suspend fun searchPaths(
        @Header("Authorization") token: String,
        @Header("Accept-Language") language: String,
        @Body request: PathRequest
    ): PathsResponse

    /**
     * Only the language header is sent, so this list is requested without a token.
     */
    @GET("ms-1/paths")
    suspend fun searchPreview(
        @Header("Accept-Language") language: String
    ) : PathsPreviewResponse


    @GET("ms-1/paths/{path_id}")
    suspend fun getDetail(
        @Header("Authorization") token: String,
        @Header("Accept-Language") language: String,
        @Path("path_id") id: String
    ) : PathDataDetailResponse

    /**
     * Retrofit leaves out a query parameter whose value is null, so with the default b2b the URL
     * carries only the slug.
     */
    @GET("ms-1/path")
    suspend fun getDetailBySlug(
        @Header("Authorization") token: String,
        @Header("Accept-Language") language: String,
        @Query("slug") slug: String,
        @Query("b2b") b2b: Int? = null
    ): PathDataDetailResponse

    //MODULES

    @GET("ms-1/paths/{path_id}/modules/{module_id}/books/featured")
    suspend fun getBooksFeatured(
        @Header("Authorization") token: String,
        @Header("Accept-Language") contentLanguage: String,
        @Path("path_id") pathId: String,
        @Path("module_id") moduleId: String,
    ) : BooksFeaturedResponse

    /**
     * The skillId argument fills the path_id segment, and the body is the shared BooksOtherRequest
     * type that getEpisodesOthers also sends.
     */
    @POST("ms-1/searches/paths/{path_id}/modules/{module_id}/books/others")
    suspend fun getBooksOthers(
        @Header("Authorization") token: String,
        @Header("Accept-Language") contentLanguage: String,

        @Path("path_id") skillId: String,
        @Path("module_id") moduleId: String,

        @Body request: BooksOtherRequest,
    ): BooksOthersResponse


    @GET("ms-1/paths/{path_id}/modules/{module_id}/episodes/featured")
    suspend fun getEpisodesFeatured(
        @Header("Authorization") token: String,
        @Header("Accept-Language") contentLanguage: String,
        @Path("path_id") skillId: String,
        @Path("module_id") moduleId: String,
    ): EpisodesFeaturedResponse

    @POST("ms-1/searches/paths/{path_id}/modules/{module_id}/episodes/others")
    suspend fun getEpisodesOthers(
        @Header("Authorization") token: String,
        @Header("Accept-Language") contentLanguage: String,

        @Path("path_id") skillId: String,
        @Path("module_id") moduleId: String,

        @Body request: BooksOtherRequest,
    ): EpisodesOthersResponse

}
