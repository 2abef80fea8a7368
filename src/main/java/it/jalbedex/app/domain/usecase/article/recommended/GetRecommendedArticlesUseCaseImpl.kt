/*
 * Fetches recommended articles by reading the user token and then the content language, and
 * passing both, with the caller's limit and optional media id, to the repository's getRecommended.
 */
package it.jalbedex.app.domain.usecase.article.recommended

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import it.jalbedex.app.entity.articles.Article

import javax.inject.Inject

/**
 * Gets recommended articles using current user token and language.
 */
class GetRecommendedArticlesUseCaseImpl @Inject constructor(
    private val repository: RecommendedArticlesRepository,
    private val getUserTokenUseCase: GetUserTokenUseCase,
    private val getContentLanguageUseCase: GetContentLanguageUseCase
) : GetRecommendedArticlesUseCase {

    override suspend operator fun invoke(limit: Int, currentMediaId: String?): List<Article> {
        // Nothing here catches errors, so any exception from the token lookup, the language lookup
        // or the repository reaches the caller.
        val token = getUserTokenUseCase.executeUnsafe()
        val language = getContentLanguageUseCase()
        return repository.getRecommended(token, language, limit, currentMediaId)
    }
}
