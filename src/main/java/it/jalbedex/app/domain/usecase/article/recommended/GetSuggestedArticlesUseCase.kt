/*
 * Fetches suggested articles linked to the current content by reading the user token, the content
 * language and the current media. It then passes the current article's id, if any, to the
 * repository's getSuggestions.
 */
package it.jalbedex.app.domain.usecase.article.recommended

import it.jalbedex.app.domain.usecase.contents.current.GetCurrentMediaUseCase
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.media.Media

import javax.inject.Inject

class GetSuggestedArticlesUseCase @Inject constructor(
    private val repository: RecommendedArticlesRepository,
    private val getUserTokenUseCase: GetUserTokenUseCase,
    private val getContentLanguageUseCase: GetContentLanguageUseCase,
    private val getCurrentMediaUseCase: GetCurrentMediaUseCase
) {

    suspend operator fun invoke(limit: Int): List<Article> {
        val token = getUserTokenUseCase.executeUnsafe()
        val language = getContentLanguageUseCase()
        // The safe cast gives null when the current media is null or is not an article, so the
        // repository then gets no article id.
        val currentMediaId = (getCurrentMediaUseCase() as? Media.ArticleMedia)
            ?.article
            ?.id
        return repository.getSuggestions(token, language, limit, currentMediaId)
    }
}
