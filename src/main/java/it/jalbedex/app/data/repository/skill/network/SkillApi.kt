/*
 * Retrofit declaration of the skill endpoints under the ms-1 path: skill levels, search and
 * preview, matching skills to books, detail by id or slug, favourites, and the other and featured
 * books of a skill module. Every method is a suspend call and sends the content language in
 * Accept-Language. All but the levels and preview calls also take an Authorization value that is
 * sent exactly as the caller passes it. Methods with no return type complete on success and
 * discard the body, and Retrofit throws HttpException for non-2xx responses.
 */
package it.jalbedex.app.data.repository.skill.network

import it.jalbedex.app.data.repository.abstracts.network.response.BooksFeaturedResponse
import it.jalbedex.app.data.repository.abstracts.network.response.BooksOthersResponse
import it.jalbedex.app.data.repository.skill.network.request.BooksOtherRequest
import it.jalbedex.app.data.repository.skill.network.request.SkillEmptyRequest
import it.jalbedex.app.data.repository.skill.network.request.SkillMatchesByBooksRequest
import it.jalbedex.app.data.repository.skill.network.request.SkillRequest
import it.jalbedex.app.data.repository.skill.network.request.SkillsFeedbacksRequest
import it.jalbedex.app.data.repository.skill.network.response.SkillDetailResponse
import it.jalbedex.app.data.repository.skill.network.response.SkillsLevelResponse
import it.jalbedex.app.data.repository.skill.network.response.SkillsMatchesByBooksResponse
import it.jalbedex.app.data.repository.skill.network.response.SkillsPreviewResponse
import it.jalbedex.app.data.repository.skill.network.response.SkillsResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface SkillApi {

    @GET("ms-1/skill_levels")
    suspend fun getLevelsSkill(
        @Header("Accept-Language") language: String
    ): SkillsLevelResponse

    @POST("ms-1/searches/skills")
    suspend fun searchSkills(
        @Header("Authorization") token: String,
        @Header("Accept-Language") language: String,
        @Body request: SkillRequest
    ): SkillsResponse

    @GET("ms-1/skills")
    suspend fun searchPreview(
        @Header("Accept-Language") language: String
    ): SkillsPreviewResponse

    @POST("ms-1/matches/skills/by_books")
    suspend fun matchesSkillsByBooks(
        @Header("Authorization") token: String,
        @Header("Accept-Language") language: String,
        @Body request: SkillMatchesByBooksRequest
    ): SkillsMatchesByBooksResponse

    /**
     * The id is URL-encoded into the path. b2b is optional, and when it is null Retrofit leaves
     * the query parameter out, so the default sends no b2b flag.
     */
    @GET("ms-1/skills/{id}")
    suspend fun getDetail(
        @Header("Authorization") token: String,
        @Header("Accept-Language") language: String,
        @Path("id") id: String,
        @Query("b2b") b2b: Int? = null
    ): SkillDetailResponse

    /**
     * Returns the same response as getDetail but looks the skill up by the slug query parameter
     * rather than by a path id.
     */
    @GET("ms-1/skill")
    suspend fun getDetailBySlug(
        @Header("Authorization") token: String,
        @Header("Accept-Language") language: String,
        @Query("slug") slug: String,
        @Query("b2b") b2b: Int? = null
    ): SkillDetailResponse

    /**
     * clean defaults to true and is sent as clean=true on every call unless the caller passes
     * false.
     */
    @POST("ms-1/favourites/skills")
    suspend fun setFeedbacks(
        @Header("Authorization") token: String,
        @Header("Accept-Language") language: String,
        @Body request: SkillsFeedbacksRequest,
        @Query("clean") clean: Boolean = true
    )

    /**
     * Favouriting is a POST keyed only by skill id, while removal in removeSkillToFavourite also
     * needs the numeric user id as a second path segment.
     */
    @POST("ms-1/favourites/skills/{skill_id}")
    suspend fun addSkillToFavourite(
        @Header("Authorization") token: String,
        @Header("Accept-Language") language: String,
        @Path("skill_id") skillId: String,
        @Body request: SkillEmptyRequest
    )

    @DELETE("ms-1/favourites/skills/{skill_id}/{user_id}")
    suspend fun removeSkillToFavourite(
        @Header("Authorization") token: String,
        @Header("Accept-Language") language: String,
        @Path("skill_id") skillId: String,
        @Path("user_id") userId: Int
    )

    /**
     * Unlike getBooksFeatured, this is a POST with a BooksOtherRequest body and sits under
     * searches/ rather than skills/. Both calls take the skill and module ids as path segments.
     */
    @POST("ms-1/searches/skills/{skill_id}/modules/{module_id}/books/others")
    suspend fun getBooksOthers(
        @Header("Authorization") token: String,
        @Header("Accept-Language") contentLanguage: String,
        @Path("skill_id") skillId: String,
        @Path("module_id") moduleId: String,
        @Body request: BooksOtherRequest
    ): BooksOthersResponse

    @GET("ms-1/skills/{skill_id}/modules/{module_id}/books/featured")
    suspend fun getBooksFeatured(
        @Header("Authorization") token: String,
        @Header("Accept-Language") contentLanguage: String,
        @Path("skill_id") skillId: String,
        @Path("module_id") moduleId: String
    ): BooksFeaturedResponse

}
