/*
 * Declares the skill data operations that the use cases call. Most of them take the user token and
 * content language from the caller, and several search and detail calls also take the user's B2B
 * company, which may be null.
 */
package it.jalbedex.app.domain.usecase.skills

import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.skill.Level
import it.jalbedex.app.entity.skill.Match
import it.jalbedex.app.entity.skill.Skill
import it.jalbedex.app.entity.skill.SkillDetail
import it.jalbedex.app.entity.skill.SkillPreview
import it.jalbedex.app.entity.skill.SkillWithFeedback
import it.jalbedex.app.entity.skill.SkillsOrder
import it.jalbedex.app.entity.subscription.Company

interface SkillRepository {
    /**
     * SearchSkillsUseCase forwards page and pageItemsCount unchanged, so any paging rules are left
     * to the implementation.
     */
    suspend fun searchSkills(
        token: UserToken,
        contentLanguage: ContentLanguage,
        page: Int,
        pageItemsCount: Int,
        order: SkillsOrder,
        b2BCompany: Company?
    ): PagedList<Skill>

    suspend fun matchesSkillsByBooks(
        token: UserToken,
        contentLanguage: ContentLanguage,
        idsSkills: List<String>
    ): List<Match>

    suspend fun addSkillToFavourite(token: UserToken, contentLanguage: ContentLanguage, id: String)

    /**
     * Unlike addSkillToFavourite, removal also needs the numeric user id.
     */
    suspend fun removeSkillToFavourite(
        token: UserToken,
        contentLanguage: ContentLanguage,
        id: String,
        userId: Int
    )

    /**
     * Needs only the content language, with no token; getLevelSkillFromPrefs is its non-suspending
     * counterpart, and its nullable result leaves callers to handle a missing value.
     */
    suspend fun getLevelsSkill(contentLanguage: ContentLanguage): List<Level>
    fun getLevelSkillFromPrefs(): List<Level>?
    suspend fun getDetail(
        token: UserToken,
        contentLanguage: ContentLanguage,
        id: String,
        b2BCompany: Company?
    ): SkillDetail

    suspend fun getDetailBySlug(
        token: UserToken,
        contentLanguage: ContentLanguage,
        slug: String,
        b2BCompany: Company?
    ): SkillDetail

    suspend fun searchPreview(contentLanguage: ContentLanguage): List<SkillPreview>
    /**
     * SetSkillsInterestUseCase calls this with the ids it receives.
     */
    suspend fun setFeedbacks(token: UserToken, contentLanguage: ContentLanguage, idsSkills: List<String>)
    suspend fun searchAllSkills(token: UserToken, contentLanguage: ContentLanguage, order: SkillsOrder): List<Skill>
    suspend fun searchInterestSkills(token: UserToken, contentLanguage: ContentLanguage, order: SkillsOrder, b2BCompany: Company?): List<SkillWithFeedback>
}
