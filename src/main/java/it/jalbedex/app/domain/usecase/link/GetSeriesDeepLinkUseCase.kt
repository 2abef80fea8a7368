/*
 * Builds a series deep link by reading the content language, then passing it with the slug to
 * LinkRepository.
 */
package it.jalbedex.app.domain.usecase.link

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import javax.inject.Inject

class GetSeriesDeepLinkUseCase @Inject constructor(
    private val repository: LinkRepository,
    private val getContentLanguageUseCase: GetContentLanguageUseCase
) {
    suspend operator fun invoke(slug: String): String {
        // Fetched fresh each time; nothing is stored in this class.
        val language = getContentLanguageUseCase()
        return repository.getSeriesDeepLink(slug, language)
    }
}
