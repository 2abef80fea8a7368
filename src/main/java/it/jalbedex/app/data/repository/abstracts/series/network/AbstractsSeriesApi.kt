/*
 * Declares the Retrofit endpoints for book series: a paged search sent as a POST body, and two
 * lookups of a single series, by path id or by slug query, that both decode to
 * SeriesDetailResponse. Every call is a suspend function and sends the caller's language in the
 * Accept-Language header.
 */
package it.jalbedex.app.data.repository.abstracts.series.network

import it.jalbedex.app.data.repository.abstracts.series.network.request.SeriesSearchRequest
import it.jalbedex.app.data.repository.abstracts.series.network.response.SeriesDetailResponse
import it.jalbedex.app.data.repository.abstracts.series.network.response.SeriesResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface AbstractsSeriesApi {

    /**
     * The body carries the numeric order code, limit and offset produced by
     * SeriesSearchRequest.build.
     */
    @POST("v1/bookseries/searches")
    suspend fun searchSeries(
        @Header("Accept-Language")
        contentLanguage: String,
        @Body
        request: SeriesSearchRequest,
    ): SeriesResponse

    @GET("v1/bookseries/{id}")
    suspend fun getSeriesDetail(
        @Header("Accept-Language")
        contentLanguage: String,
        @Path("id")
        seriesId: String,
    ): SeriesDetailResponse

    @GET("v1/bookseries")
    suspend fun getSeriesBySlug(
        @Header("Accept-Language")
        language: String,
        @Query("slug")
        slug: String,
    ): SeriesDetailResponse
}
