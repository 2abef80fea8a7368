/*
 * Fetches all skills in the requested order from the skill repository, sending the user token and
 * the current content language with the query.
 */
package it.jalbedex.app.domain.usecase.skills

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import it.jalbedex.app.entity.skill.Skill
import it.jalbedex.app.entity.skill.SkillsOrder
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope

class SearchAllSkillsUseCase @Inject constructor(
    private val repository: SkillRepository,
    private val getUserTokenUseCase: GetUserTokenUseCase,
    private val getContentLanguageUseCase: GetContentLanguageUseCase
) {

    /**
     * coroutineScope wraps a single suspending call. It returns the repository's list as is and
     * rethrows any failure from the token, language or search step.
     */
    suspend operator fun invoke(order: SkillsOrder): List<Skill> = coroutineScope {
        repository.searchAllSkills(
            token = getUserTokenUseCase.executeUnsafe(),
            contentLanguage = getContentLanguageUseCase(),
            order = order,
        )
    }

}
