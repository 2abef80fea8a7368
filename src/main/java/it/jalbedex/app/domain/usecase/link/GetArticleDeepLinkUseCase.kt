/*
 * Resolves an article's deep link from its id plus the content language, which LinkRepository
 * turns into the returned string.
 */
package it.jalbedex.app.domain.usecase.link

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import javax.inject.Inject

class GetArticleDeepLinkUseCase @Inject constructor(
    private val repository: LinkRepository,
    private val getContentLanguageUseCase: GetContentLanguageUseCase
) {
    suspend operator fun invoke(articleId: String): String {
        // Looked up per call, so a changed language applies at once.
        val language = getContentLanguageUseCase()
        return repository.getArticleDeepLink(articleId, language)
    }
}
