/*
 * Fetches feedback topics and sends book and article feedback through FeedbacksApi, wrapping each
 * call in ApiAuthErrorInterceptor.execute. The caller passes a token and a content language.
 * Execute runs the given lambda with a token, and that token's bearerToken plus the language code
 * form the request. getTopics maps the response to the domain Topics. Both send methods return
 * nothing and discard execute's result.
 */
package it.jalbedex.app.data.repository.feedbacks

import it.jalbedex.app.data.datasource.network.interceptor.ApiAuthErrorInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.RequestExtra
import it.jalbedex.app.data.repository.feedbacks.network.FeedbacksApi
import it.jalbedex.app.domain.usecase.feedbacks.FeedbacksRepository
import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.feedback.Topics
import javax.inject.Inject

class FeedbackRepositoryImpl @Inject constructor(
    private val feedbacksApi: FeedbacksApi,
    private val apiAuthErrorInterceptor: ApiAuthErrorInterceptor
) : FeedbacksRepository {

    override suspend fun getTopics(
        token: UserToken,
        contentLanguage: ContentLanguage
    ): Topics {
        // The lambda's token parameter shadows the method's, so the request uses whichever token
        // execute supplies. All three calls pass RequestExtra.SearchQuotes.
        return apiAuthErrorInterceptor.execute(token, RequestExtra.SearchQuotes) { token ->
            feedbacksApi.getTopics(
                token = token.bearerToken,
                contentLanguage = contentLanguage.code
            ).toTopics()
        }
    }

    override suspend fun sendBooksTopics(
        token: UserToken,
        contentLanguage: ContentLanguage,
        bookId: String,
        liked: String,
        topicList: List<Int>
    ) {
        // liked is forwarded unchanged as a String, and topicList becomes the request argument. An
        // empty list is passed through as is.
        apiAuthErrorInterceptor.execute(token, RequestExtra.SearchQuotes) { token ->
            feedbacksApi.sendBooksTopics(
                token = token.bearerToken,
                contentLanguage = contentLanguage.code,
                bookId = bookId,
                liked = liked,
                request = topicList
            )
        }
    }

    override suspend fun sendArticlesTopics(
        token: UserToken,
        contentLanguage: ContentLanguage,
        articleId: String,
        liked: String,
        topicList: List<Int>
    ) {
        apiAuthErrorInterceptor.execute(token, RequestExtra.SearchQuotes) { token ->
            feedbacksApi.sendArticlesTopics(
                token = token.bearerToken,
                contentLanguage = contentLanguage.code,
                articleId = articleId,
                liked = liked,
                request = topicList
            )
        }
    }
}
