/*
 * Resolves a skill's deep link, combining the skill slug with the content language through
 * LinkRepository.
 */
package it.jalbedex.app.domain.usecase.link

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import javax.inject.Inject

class GetSkillDeepLinkUseCase @Inject constructor(
    private val repository: LinkRepository,
    private val getContentLanguageUseCase: GetContentLanguageUseCase
) {
    suspend operator fun invoke(skillSlug: String): String {
        // Both steps suspend, so invoke must run inside a coroutine.
        val language = getContentLanguageUseCase()
        return repository.getSkillDeepLink(skillSlug, language)
    }
}
