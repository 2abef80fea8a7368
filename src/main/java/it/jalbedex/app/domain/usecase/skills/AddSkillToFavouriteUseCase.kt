/*
 * Marks a skill as a favourite for the current user, reading the token and content language on
 * each call and handing them with the skill id to SkillRepository.
 */
package it.jalbedex.app.domain.usecase.skills

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import javax.inject.Inject

class AddSkillToFavouriteUseCase @Inject constructor(
    val repository: SkillRepository,
    val getUserTokenUseCase: GetUserTokenUseCase,
    val getContentLanguageUseCase: GetContentLanguageUseCase,
) {
    suspend operator fun invoke(id: String) {
        // If reading the token throws, neither the language lookup nor the repository call runs.
        val token = getUserTokenUseCase.executeUnsafe()
        val language = getContentLanguageUseCase()
        repository.addSkillToFavourite(token, language, id)
    }
}
