/*
 * Records a user's audio or reading position for an article by posting it to the progress API
 * through the auth-error interceptor, then writes the resulting progress into the per-language
 * content database and returns the article with that progress attached. When the call fails with a
 * timeout or unknown-host error, progress is rebuilt locally from the article's totals and current
 * progress, so the online and offline paths end in the same database write. Any other failure
 * propagates and skips the database update.
 */
package it.jalbedex.app.data.repository.article.progress

import it.jalbedex.app.data.datasource.database.content.ContentDatabase
import it.jalbedex.app.data.datasource.database.content.article.toArticleAudioProgressDatabaseUpdate
import it.jalbedex.app.data.datasource.database.content.article.toArticleReadProgressDatabaseUpdate
import it.jalbedex.app.data.datasource.network.NetworkUtils
import it.jalbedex.app.data.datasource.network.interceptor.ApiAuthErrorInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.RequestExtra
import it.jalbedex.app.data.error.ErrorMapper
import it.jalbedex.app.data.repository.article.progress.network.ArticleProgressApi
import it.jalbedex.app.data.repository.article.progress.network.request.ArticleAudioProgressRequest
import it.jalbedex.app.data.repository.article.progress.network.request.ArticleReadProgressRequest
import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.usecase.article.progress.ArticleProgressRepository
import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.articles.ArticleDetail
import it.jalbedex.app.entity.datatype.JalbeDexException
import it.jalbedex.app.entity.progress.CurrentProgress
import it.jalbedex.app.entity.progress.EProgressSource
import javax.inject.Inject

class ArticleProgressRepositoryImpl @Inject constructor(
    private val api: ArticleProgressApi,
    private val apiAuthErrorInterceptor: ApiAuthErrorInterceptor,
    private val errorMapper: ErrorMapper,
    private val database: ContentDatabase,
) : ArticleProgressRepository {

    override suspend fun setAudioProgress(
        token: UserToken,
        contentLanguage: ContentLanguage,
        article: ArticleDetail,
        seconds: Int
    ): ArticleDetail {
        // Built before the interceptor block, so the event time is read once and the block reuses
        // this same body.
        val requestBody = ArticleAudioProgressRequest(
            articleId = article.id,
            eventTime = NetworkUtils.eventTime,
            seconds = seconds
        )
        val newProgress = apiAuthErrorInterceptor.execute(
            userToken = token,
            extra = RequestExtra.ArticleAudioProgress,
        ) {
            try {
                // The interceptor supplies the user whose bearer token and id go with the call,
                // and the language code is sent alongside them.
                val response = api.setListenProgress(
                    token = it.bearerToken,
                    contentLanguage = contentLanguage.code,
                    userId = it.id,
                    request = requestBody
                )
                response.toCurrentProgress().nullToError()
            } catch (throwable: Throwable) {
                // When offline, compute the progress locally instead of failing
                if (throwable.isOfflineError(errorMapper)) {
                    article.buildAudioProgress(seconds = seconds)
                } else {
                    throw throwable
                }
            }
        }
        // Runs for both server and locally built results, keyed by article id and the raw seconds,
        // in the database of the request's content language.
        database.get(contentLanguage).articleDao().updateAudioProgress(
            newProgress.toArticleAudioProgressDatabaseUpdate(
                articleId = article.id,
                seconds = seconds
            )
        )
        // Only currentProgress is replaced in the copy, so the article's audioProgress and
        // readProgress totals stay as they were.
        return article.copy(currentProgress = newProgress)
    }

    /**
     * Same flow as setAudioProgress, with a chapter number and the read endpoint.
     */
    override suspend fun setReadProgress(
        token: UserToken,
        contentLanguage: ContentLanguage,
        article: ArticleDetail,
        chapter: Int
    ): ArticleDetail {
        val requestBody = ArticleReadProgressRequest(
            articleId = article.id,
            chapter = chapter,
            eventTime = NetworkUtils.eventTime
        )
        val newProgress = apiAuthErrorInterceptor.execute(
            userToken = token,
            extra = RequestExtra.ArticleReadProgress
        ) {
            try {
                val response = api.setReadProgress(
                    token = it.bearerToken,
                    contentLanguage = contentLanguage.code,
                    userId = it.id,
                    request = requestBody
                )
                response.toCurrentProgress().nullToError()
            } catch (throwable: Throwable) {
                // When offline, compute the progress locally instead of failing
                if (throwable.isOfflineError(errorMapper)) {
                    article.buildReadProgress(chapter = chapter)
                } else {
                    throw throwable
                }
            }
        }
        database.get(contentLanguage).articleDao().updateReadProgress(
            newProgress.toArticleReadProgressDatabaseUpdate(
                articleId = article.id,
                chapter = chapter
            )
        )
        return article.copy(
            currentProgress = newProgress
        )
    }

    /**
     * Derives read progress as chapter over total chapters. For example, a total of 10 and chapter
     * 4 give a value of 0.4, not completed, while chapter 10 gives 1.0, completed. Completion
     * needs exact equality, so a chapter above the total does not count as completed.
     */
    private fun ArticleDetail.buildReadProgress(chapter: Int): CurrentProgress {
        val isCompleted = readProgress.total == chapter
        // everCompleted stays true once set, while firstCompleted and xpXBook are carried over
        // unchanged.
        val everCompleted = isCompleted || currentProgress.everCompleted
        val firstCompleted = currentProgress.firstCompleted
        // A zero total yields 0 instead of dividing by zero.
        val progress =
            if (readProgress.total == 0) {
                0.0F
            } else {
                chapter.toFloat() / readProgress.total.toFloat()
            }
        return CurrentProgress(
            completed = isCompleted,
            everCompleted = everCompleted,
            firstCompleted = firstCompleted,
            value = progress,
            source = EProgressSource.READ,
            xpXBook = currentProgress.xpXBook,
        )
    }

    /**
     * Derives audio progress as seconds over total seconds. For example, a total of 300 and 270
     * seconds give a value of 0.9 and count as completed, because 270 reaches 300 × 0.9. With a
     * zero total the value is 0, and any non-negative seconds count as completed.
     */
    private fun ArticleDetail.buildAudioProgress(seconds: Int): CurrentProgress {
        // Audio counts as completed once 90% of it has been listened to
        val everCompleted = currentProgress.everCompleted || seconds >= audioProgress.total * 0.9F
        val firstCompleted = currentProgress.firstCompleted
        val progress =
            if (this.audioProgress.total == 0) {
                0.0F
            } else {
                seconds.toFloat() / this.audioProgress.total.toFloat()
            }
        // Completion is recomputed from seconds alone, so dropping below the threshold clears
        // completed while everCompleted stays set.
        return CurrentProgress(
            completed = seconds >= audioProgress.total * 0.9F,
            everCompleted = everCompleted,
            firstCompleted = firstCompleted,
            value = progress,
            source = EProgressSource.AUDIO,
            xpXBook = currentProgress.xpXBook,
        )
    }

    /**
     * Only mapped timeouts and unknown-host errors count as offline, and every other throwable is
     * rethrown by the callers.
     */
    private suspend fun Throwable.isOfflineError(errorMapper: ErrorMapper): Boolean {
        val error = errorMapper.map(this)
        return error is JalbeDexException.NetworkErrorTimeOut ||
            error is JalbeDexException.NetworkErrorUnknownHost
    }
}
