/*
 * Saves audio progress for an article and then makes the returned article the current media. Each
 * call first reads the user token and the content language. It passes them, with the article and
 * seconds, to the repository. It then converts the repository's result with toMedia and hands it
 * to SetCurrentMediaUseCase.
 */
package it.jalbedex.app.domain.usecase.article.progress

import it.jalbedex.app.domain.usecase.contents.current.SetCurrentMediaUseCase
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import it.jalbedex.app.entity.articles.ArticleDetail
import it.jalbedex.app.entity.media.toMedia

import javax.inject.Inject

class SetArticleAudioProgressUseCaseImpl @Inject constructor(
    private val repository: ArticleProgressRepository,
    private val getUserTokenUseCase: GetUserTokenUseCase,
    private val getContentLanguageUseCase: GetContentLanguageUseCase,
    private val setCurrentMediaUseCase: SetCurrentMediaUseCase
) : SetArticleAudioProgressUseCase {

    override suspend operator fun invoke(
        article: ArticleDetail,
        seconds: Int
    ) {
        val token = getUserTokenUseCase.executeUnsafe()
        val language = getContentLanguageUseCase()

        repository.setAudioProgress(
            token = token,
            contentLanguage = language,
            article = article,
            seconds = seconds
        ).also {
            // Publishes the article returned by the repository rather than the one passed in. If
            // setAudioProgress throws, this line is never reached and nothing is published.
            setCurrentMediaUseCase(it.toMedia())
        }
    }

}
