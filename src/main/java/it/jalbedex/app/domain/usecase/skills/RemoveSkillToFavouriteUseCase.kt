/*
 * Asks the skill repository to remove a skill from a user's favourites, passing the user token and
 * the current content language along with the skill id and user id.
 */
package it.jalbedex.app.domain.usecase.skills

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import javax.inject.Inject

class RemoveSkillToFavouriteUseCase @Inject constructor(
    val repository: SkillRepository,
    val getUserTokenUseCase: GetUserTokenUseCase,
    val getContentLanguageUseCase: GetContentLanguageUseCase,
) {

    /**
     * Returns nothing, so any exception from the token lookup or the repository reaches the
     * caller.
     */
    suspend operator fun invoke(id: String, userId: Int) {
        repository.removeSkillToFavourite(
            token = getUserTokenUseCase.executeUnsafe(),
            contentLanguage = getContentLanguageUseCase(),
            id = id,
            userId = userId
        )
    }

}
