/*
 * Fetches one downloaded article by id in whatever content language is current at call time; the
 * id and that language go together to the download repository.
 */
package it.jalbedex.app.domain.usecase.download.article

import it.jalbedex.app.domain.usecase.download.DownloadRepository
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.entity.articles.ArticleDetail
import it.jalbedex.app.entity.media.MediaId

import javax.inject.Inject

class GetDownloadedArticleUseCase @Inject constructor(
    private val repository: DownloadRepository,
    private val getContentLanguageUseCase: GetContentLanguageUseCase,
) {
    suspend operator fun invoke(mediaId: MediaId.Article): ArticleDetail? {
        val language = getContentLanguageUseCase.invoke()
        // A null from the repository is returned to the caller as is.
        return repository.getArticle(mediaId, language)
    }
}
