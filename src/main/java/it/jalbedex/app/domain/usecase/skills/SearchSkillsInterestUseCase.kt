/*
 * Looks up the skills of interest, each paired with feedback, in a chosen order. It loads the user
 * with a local-first policy to read the B2B company. It then queries the repository with that
 * company, the token and the content language.
 */
package it.jalbedex.app.domain.usecase.skills

import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import it.jalbedex.app.entity.skill.SkillWithFeedback
import it.jalbedex.app.entity.skill.SkillsOrder
import javax.inject.Inject

class SearchSkillsInterestUseCase @Inject constructor(
    private val repository: SkillRepository,
    private val getUserTokenUseCase: GetUserTokenUseCase,
    private val getUserUseCase: GetUserUseCase,
    private val getContentLanguageUseCase: GetContentLanguageUseCase
) {

    suspend operator fun invoke(order: SkillsOrder): List<SkillWithFeedback> {
        // The user is loaded before the token and the content language
        val user = getUserUseCase(Policy.LocalFirst).nullToError()
        // The company sent to the search comes from whichever user record the local-first policy
        // returned.
        return repository.searchInterestSkills(
            token = getUserTokenUseCase.executeUnsafe(),
            contentLanguage = getContentLanguageUseCase(),
            order = order,
            b2BCompany = user.b2BCompany,
        )
    }
}
