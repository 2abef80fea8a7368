/*
 * Lists the downloaded articles for the current content language by passing that language to the
 * download repository.
 */
package it.jalbedex.app.domain.usecase.download.article

import it.jalbedex.app.domain.usecase.download.DownloadRepository
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.entity.articles.ArticleDetail

import javax.inject.Inject

class GetDownloadedArticlesUseCase @Inject constructor(
    private val repository: DownloadRepository,
    private val getContentLanguageUseCase: GetContentLanguageUseCase,
) {
    suspend operator fun invoke(): List<ArticleDetail> {
        // The language is read again on each call, so a changed content language applies to the
        // next call.
        val language = getContentLanguageUseCase.invoke()
        return repository.getArticles(language)
    }
}
