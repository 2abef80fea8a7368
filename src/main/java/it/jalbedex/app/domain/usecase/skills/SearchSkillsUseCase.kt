/*
 * Runs one paged skill search for the current user. It loads the user with a local-first policy,
 * then passes the user token, content language, paging values and order, along with the user's B2B
 * company, to SkillRepository.searchSkills and returns its PagedList unchanged.
 */
package it.jalbedex.app.domain.usecase.skills

import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.skill.Skill
import it.jalbedex.app.entity.skill.SkillsOrder

import javax.inject.Inject

class SearchSkillsUseCase @Inject constructor(
    private val repository: SkillRepository,
    private val getUserTokenUseCase: GetUserTokenUseCase,
    private val getUserUseCase : GetUserUseCase,
    private val getContentLanguageUseCase: GetContentLanguageUseCase,
) {
    suspend fun invoke(page: Int, pageItemsCount: Int, order: SkillsOrder) : PagedList<Skill> {
        // The user is resolved first, so a failure here stops the search before the token or the
        // language is fetched.
        val user = getUserUseCase.invoke(Policy.LocalFirst).nullToError()
        return repository.searchSkills(
            token = getUserTokenUseCase.executeUnsafe(),
            contentLanguage = getContentLanguageUseCase.invoke(),
            page = page,
            pageItemsCount = pageItemsCount,
            order = order,
            b2BCompany = user.b2BCompany
        )
    }
}
