/*
 * Loads several articles by id in the current content language, without a user token.
 */
package it.jalbedex.app.domain.usecase.article.search

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.entity.articles.Article
import javax.inject.Inject

class GetArticlesByIdsUseCase @Inject constructor(
    private val repository: ArticleSearchRepository,
    private val getContentLanguageUseCase: GetContentLanguageUseCase,
) {
    /**
     * Ids are passed through unchanged, so their order and any unknown or duplicate ids are left
     * to loadByIds.
     */
    suspend operator fun invoke(ids: List<String>): List<Article> {
        val language = getContentLanguageUseCase()
        return repository.loadByIds(ids, language)
    }
}
