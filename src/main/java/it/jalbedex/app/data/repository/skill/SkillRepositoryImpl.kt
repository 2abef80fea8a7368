/*
 * Implements the skill repository on top of a network API: each public call builds a request, runs
 * it through one of two interceptors and maps the response into domain entities. Calls that need a
 * user pass the UserToken to the auth interceptor, whose block receives an object carrying the
 * bearerToken for the API call; searchPreview and the level lookup go without one. Skill levels
 * are also cached as JSON in SharedPreferences under one key, written by save and read by
 * getLevelSkillFromPrefs, with bundled JSON as a last source. Favourite and feedback changes raise
 * a shared static flag on Abstract before calling the server.
 */
package it.jalbedex.app.data.repository.skill

import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.edit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types

import dagger.hilt.android.qualifiers.ApplicationContext

import it.jalbedex.app.data.datasource.network.interceptor.ApiAuthErrorInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.ApiErrorInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.RequestExtra
import it.jalbedex.app.data.jsonUtil.JsonUtil
import it.jalbedex.app.data.repository.skill.network.SkillApi
import it.jalbedex.app.data.repository.skill.network.request.B2B
import it.jalbedex.app.data.repository.skill.network.request.FilterRequest
import it.jalbedex.app.data.repository.skill.network.request.SkillEmptyRequest
import it.jalbedex.app.data.repository.skill.network.request.SkillMatchesByBooksRequest
import it.jalbedex.app.data.repository.skill.network.request.SkillRequest
import it.jalbedex.app.data.repository.skill.network.request.SkillsFeedbacksRequest
import it.jalbedex.app.domain.ext.doubleTryWithDefaultCatch
import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.usecase.skills.SkillRepository
import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.feedback.Feedback
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.pagination.toPagedList
import it.jalbedex.app.entity.skill.Level
import it.jalbedex.app.entity.skill.Skill
import it.jalbedex.app.entity.skill.SkillDetail
import it.jalbedex.app.entity.skill.SkillWithFeedback
import it.jalbedex.app.entity.skill.SkillsOrder
import it.jalbedex.app.entity.subscription.Company

import javax.inject.Inject

/**
 * Holds no mutable state of its own; prefs keeps the cached level list, and context is used here
 * only to load the bundled level JSON.
 */
class SkillRepositoryImpl @Inject constructor(
    private val api: SkillApi,
    private val apiAuthErrorInterceptor: ApiAuthErrorInterceptor,
    private val apiErrorInterceptor: ApiErrorInterceptor,
    private val prefs: SharedPreferences,
    @ApplicationContext val context: Context
) : SkillRepository {

    /**
     * Goes through the plain error interceptor, so no token is needed; the raw response is mapped
     * with toSkillsPreview after execute returns.
     */
    override suspend fun searchPreview(contentLanguage: ContentLanguage) = apiErrorInterceptor
        .execute(
            extra = RequestExtra.GetSkillsPreview,
            block = { api.searchPreview(contentLanguage.code) }
        )
        .toSkillsPreview()

    /**
     * Page numbers start at zero: the offset is page times pageItemsCount, so page 2 with 20 items
     * asks for offset 40 and limit 20. A null skills list in the response counts as size 0, so
     * that page is marked as the last.
     */
    override suspend fun searchSkills(
        token: UserToken,
        contentLanguage: ContentLanguage,
        page: Int,
        pageItemsCount: Int,
        order: SkillsOrder,
        b2BCompany: Company?
    ): PagedList<Skill> {
        // The b2b filter is built only when a company is given, from its company and team ids;
        // with a null company filterRequest stays null.
        val b2BFilter: FilterRequest? = b2BCompany?.let {
            FilterRequest(
                b2b = B2B(
                    company_id = b2BCompany.idCompany,
                    team_id = b2BCompany.teamId
                )
            )
        }
        // The interceptor runs the block with the token holder as it, and only the value it
        // returns is mapped and paged below.
        return apiAuthErrorInterceptor
            .execute(
                userToken = token,
                extra = RequestExtra.GetSkills,
                block = {
                    api.searchSkills(
                        token = it.bearerToken,
                        language = contentLanguage.code,
                        request = SkillRequest.build(
                            order = order,
                            offset = page * pageItemsCount,
                            limit = pageItemsCount,
                            filterRequest = b2BFilter
                        )
                    )
                }
            )
            // a page shorter than requested is the last one
            .let { it.toSkills().toPagedList(page, (it.skills?.size ?: 0) < pageItemsCount) }

    }

    /**
     * Fetches from offset 0 without passing a limit, leaving the page size to SkillRequest.build.
     * Each skill is wrapped with Feedback.Like when it is already followed and Feedback.Empty
     * otherwise, so follow = true gives Like and follow = false gives Empty.
     */
    override suspend fun searchInterestSkills(
        token: UserToken,
        contentLanguage: ContentLanguage,
        order: SkillsOrder,
        b2BCompany: Company?
    ) = run {
        val b2BFilter: FilterRequest? = b2BCompany?.let {
            FilterRequest(
                b2b = B2B(
                    company_id = b2BCompany.idCompany,
                    team_id = b2BCompany.teamId
                )
            )
        }
        apiAuthErrorInterceptor
            .execute(
                userToken = token,
                extra = RequestExtra.SkillFeedback,
                block = {
                    api.searchSkills(
                        token = it.bearerToken,
                        language = contentLanguage.code,
                        request = SkillRequest.build(
                            order = order,
                            offset = 0,
                            filterRequest = b2BFilter
                        )
                    )
                }
            )
            .toSkills()
            .map {
                SkillWithFeedback(
                    skill = it,
                    feedback = if (it.follow) Feedback.Like else Feedback.Empty,
                    isFeatured = it.isFeatured
                )
            }
    }

    /**
     * Same query as searchInterestSkills but with no company filter and no feedback wrapping; it
     * returns the plain mapped skill list.
     */
    override suspend fun searchAllSkills(
        token: UserToken,
        contentLanguage: ContentLanguage,
        order: SkillsOrder
    ) = run {
        apiAuthErrorInterceptor
            .execute(
                userToken = token,
                extra = RequestExtra.SkillFeedback,
                block = {
                    api.searchSkills(
                        token = it.bearerToken,
                        language = contentLanguage.code,
                        request = SkillRequest.build(
                            order = order,
                            offset = 0
                        )
                    )
                }
            )
            .toSkills()
    }

    override suspend fun setFeedbacks(
        token: UserToken,
        contentLanguage: ContentLanguage,
        idsSkills: List<String>
    ) {
        // The flag is raised before the request, so it stays set even when execute throws.
        Abstract.updateFavouriteAbstracts = true
        apiAuthErrorInterceptor.execute(
            userToken = token,
            extra = RequestExtra.SetSkillsFeedbacks,
            block = {
                api.setFeedbacks(
                    token = it.bearerToken,
                    language = contentLanguage.code,
                    request = SkillsFeedbacksRequest.build(idsSkills)
                )
            }
        )
    }

    override suspend fun getDetail(
        token: UserToken,
        contentLanguage: ContentLanguage,
        id: String,
        b2BCompany: Company?
    ): SkillDetail {
        val b2bCompanyId: Int? = if (b2BCompany == null) {
            null
        } else {
            1
        }
        // toSkillDetail can yield null; nullToError turns that into a failure, which lets the
        // function return a non-null SkillDetail.
        return apiAuthErrorInterceptor
            .execute(
                userToken = token,
                extra = RequestExtra.GetSkillDetail,
                block = {
                    api.getDetail(
                        token = it.bearerToken,
                        language = contentLanguage.code,
                        id = id,
                        b2b = b2bCompanyId
                    )
                }
            )
            .toSkillDetail().nullToError()
    }

    override suspend fun getDetailBySlug(
        token: UserToken,
        contentLanguage: ContentLanguage,
        slug: String,
        b2BCompany: Company?
    ): SkillDetail {
        val b2bCompanyId: Int? = if (b2BCompany == null) {
            null
        } else {
            1
        }
        // Same flow as getDetail, but the skill is looked up by slug instead of id.
        return apiAuthErrorInterceptor
            .execute(
                userToken = token,
                extra = RequestExtra.GetSkillDetail,
                block = {
                    api.getDetailBySlug(
                        token = it.bearerToken,
                        language = contentLanguage.code,
                        slug = slug,
                        b2b = b2bCompanyId
                    )
                }
            )
            .toSkillDetail().nullToError()
    }

    override suspend fun getLevelsSkill(contentLanguage: ContentLanguage): List<Level> {
        // API first, then the cached prefs, then the bundled mock JSON
        val tryWithDefaultCatch =
            doubleTryWithDefaultCatch(
                { getSkillsFromApi(contentLanguage = contentLanguage) },
                { getLevelSkillFromPrefs() },
                { getSkillsFromMockJson() }
            )
        // Whichever source answered is written back to prefs, so a list from the bundled JSON
        // replaces the cached one, and a list read from prefs is rewritten unchanged.
        save(tryWithDefaultCatch)
        return tryWithDefaultCatch
    }

    private fun save(listLevels: List<Level>) {
        // Moshi needs an explicit parameterized type to serialize a generic List<Level>; erasure
        // leaves List::class alone without its element type.
        val jsonAdapter: JsonAdapter<List<Level>> = JsonUtil.moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Level::class.java
            )
        )

        val json: String = jsonAdapter.toJson(listLevels)
        // The core-ktx edit block applies rather than commits by default, so readers of these
        // prefs see the new list at once while the disk write finishes later.
        prefs.edit {
            putString("level_list", json)
        }
    }

    override suspend fun addSkillToFavourite(
        token: UserToken,
        contentLanguage: ContentLanguage,
        id: String
    ) {
        Abstract.updateFavouriteAbstracts = true
        // The favourite endpoint takes a request body; the skill itself is identified by skillId
        // in the call, not by this body.
        val empty = SkillEmptyRequest.build(empty = "")
        // Uses RequestExtra.GetSkillDetail, as do the remove and matches calls, so the interceptor
        // sees all of them under the same extra as a detail fetch.
        apiAuthErrorInterceptor.execute(
            userToken = token,
            extra = RequestExtra.GetSkillDetail,
            block = {
                api.addSkillToFavourite(
                    token = it.bearerToken,
                    language = contentLanguage.code,
                    skillId = id,
                    request = empty
                )
            }
        )
    }

    /**
     * Unlike adding, removal also needs the user's numeric id, passed to the API unchanged.
     */
    override suspend fun removeSkillToFavourite(
        token: UserToken,
        contentLanguage: ContentLanguage,
        id: String,
        userId: Int
    ) {
        Abstract.updateFavouriteAbstracts = true
        apiAuthErrorInterceptor.execute(
            userToken = token,
            extra = RequestExtra.GetSkillDetail,
            block = {
                api.removeSkillToFavourite(
                    token = it.bearerToken,
                    language = contentLanguage.code,
                    skillId = id,
                    userId = userId
                )
            }
        )
    }

    /**
     * A null result from toMatches becomes an error through nullToError instead of a null return.
     */
    override suspend fun matchesSkillsByBooks(
        token: UserToken,
        contentLanguage: ContentLanguage,
        idsSkills: List<String>
    ) = apiAuthErrorInterceptor.execute(
        userToken = token,
        extra = RequestExtra.GetSkillDetail,
        block = {
            api.matchesSkillsByBooks(
                token = it.bearerToken,
                language = contentLanguage.code,
                request = SkillMatchesByBooksRequest.build(idsSkills)
            )
        }
    ).toMatches().nullToError()

    /**
     * Calls the API directly without either interceptor, so its failures reach getLevelsSkill as
     * plain exceptions from the API or from nullToError.
     */
    private suspend fun getSkillsFromApi(contentLanguage: ContentLanguage) =
        api.getLevelsSkill(contentLanguage.code).toSkillsLevel().nullToError()

    /**
     * The !! throws a NullPointerException when JsonUtil returns no bundled level data, and
     * nullToError fails on an unmappable result, so this last source can still throw.
     */
    private fun getSkillsFromMockJson() =
        JsonUtil.getSkillLevel(context)!!
            .toSkillsLevel().nullToError()

    /**
     * Public through the interface and not suspend, so it reads prefs on the calling thread
     * without any network call; a stored string Moshi cannot parse makes fromJson throw rather
     * than return null.
     */
    override fun getLevelSkillFromPrefs(): List<Level>? {
        val jsonAdapter: JsonAdapter<List<Level>> = JsonUtil.moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Level::class.java
            )
        )
        // The key and the List<Level> adapter type must match those used in save, or the cached
        // list cannot be read back. Nothing saved yet gives null.
        return prefs.getString("level_list", null)?.let { jsonAdapter.fromJson(it) }
    }
}
