/*
 * Saves the user's chosen skill interests by fetching the user token and content language on each
 * call and passing the given skill ids to SkillRepository.setFeedbacks.
 */
package it.jalbedex.app.domain.usecase.skills

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase

import javax.inject.Inject

class SetSkillsInterestUseCase @Inject constructor(
    private val repository: SkillRepository,
    private val getUserTokenUseCase: GetUserTokenUseCase,
    private val getContentLanguageUseCase: GetContentLanguageUseCase
) {
    /**
     *  Update interested skill
     *  @param idsSkills a list of skill id's
     */
    suspend fun invoke(idsSkills: List<String>) {
        // The token and language are read fresh on every call, in that order, before the
        // repository is reached.
        repository.setFeedbacks(
            token = getUserTokenUseCase.executeUnsafe(),
            contentLanguage = getContentLanguageUseCase.invoke(),
            idsSkills = idsSkills
        )
    }

}
