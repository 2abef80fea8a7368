/*
 * Reads the current content language once per call, then returns the repository's article-update
 * Flow for that language, so callers get updates filtered by the user's chosen content language.
 */
package it.jalbedex.app.domain.usecase.article.update

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.entity.articles.ArticleUpdate
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetArticlesUpdatesUseCase @Inject constructor(
    private val repository: ArticleUpdateRepository,
    private val getContentLanguageUseCase: GetContentLanguageUseCase,
) {
    suspend operator fun invoke(): Flow<List<ArticleUpdate>> {
        val language = getContentLanguageUseCase.invoke()
        return repository.flow(contentLanguage = language)
    }
}
