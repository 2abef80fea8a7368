/*
 * Saves the chapter a user has read up to and then makes the returned article the current media.
 * It follows the same order as the audio progress use case: token and language first, then the
 * repository call, then publishing the result. Unlike that use case, it is a concrete class with
 * no interface, so callers inject it directly.
 */
package it.jalbedex.app.domain.usecase.article.progress

import it.jalbedex.app.domain.usecase.contents.current.SetCurrentMediaUseCase
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import it.jalbedex.app.entity.articles.ArticleDetail
import it.jalbedex.app.entity.media.toMedia

import javax.inject.Inject

class SetArticleReadProgressUseCase @Inject constructor(
    private val repository: ArticleProgressRepository,
    private val getUserTokenUseCase: GetUserTokenUseCase,
    private val getContentLanguageUseCase: GetContentLanguageUseCase,
    private val setCurrentMediaUseCase: SetCurrentMediaUseCase
) {

    suspend operator fun invoke(
        article: ArticleDetail,
        chapter: Int
    ) {
        val token = getUserTokenUseCase.executeUnsafe()
        val language = getContentLanguageUseCase()

        repository.setReadProgress(
            token = token,
            contentLanguage = language,
            article = article,
            chapter = chapter
        ).also {
            // Runs only after setReadProgress returns; its result, not the argument, becomes the
            // current media.
            setCurrentMediaUseCase(it.toMedia())
        }
    }

}
