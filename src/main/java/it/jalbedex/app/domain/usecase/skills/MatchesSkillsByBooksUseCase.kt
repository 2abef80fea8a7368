/*
 * Fetches the list of Match results for the given skill ids from the repository, sending the user
 * token and current content language with them.
 */
package it.jalbedex.app.domain.usecase.skills

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import it.jalbedex.app.entity.skill.Match
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope

class MatchesSkillsByBooksUseCase @Inject constructor(
    private val repository: SkillRepository,
    private val getUserTokenUseCase: GetUserTokenUseCase,
    private val getContentLanguageUseCase: GetContentLanguageUseCase,
) {
    suspend operator fun invoke(
        idsSkills: List<String>,
    ): List<Match> {
        // The scope wraps a single suspending call and starts no child coroutines, so it returns
        // the repository's list unchanged; the token is read before the language.
        return coroutineScope {
            repository.matchesSkillsByBooks(
                token = getUserTokenUseCase.executeUnsafe(),
                contentLanguage = getContentLanguageUseCase(),
                idsSkills = idsSkills,
            )
        }
    }
}
