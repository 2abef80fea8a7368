/*
 * Resolves a deep link for an abstract by pairing its id with the content language and asking
 * LinkRepository for the string.
 */
package it.jalbedex.app.domain.usecase.link

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import javax.inject.Inject

class GetAbstractDeepLinkUseCase @Inject constructor(
    private val repository: LinkRepository,
    private val getContentLanguageUseCase: GetContentLanguageUseCase
) {
    suspend operator fun invoke(abstractId: String): String {
        // Read on every call rather than cached.
        val language = getContentLanguageUseCase()
        return repository.getAbstractDeepLink(abstractId, language)
    }
}
