/*
 * Declares the suspending contract the feedback use cases call: one read of the topic list, and
 * two writes that send a liked value with chosen topic ids.
 */
package it.jalbedex.app.domain.usecase.feedbacks

import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.feedback.Topics

interface FeedbacksRepository {

    suspend fun getTopics(
        token: UserToken,
        contentLanguage: ContentLanguage
    ): Topics

    /**
     * Each call takes the token and content language first, then the item id.
     */
    suspend fun sendBooksTopics(
        token: UserToken,
        contentLanguage: ContentLanguage,
        bookId: String,
        liked: String,
        topicList: List<Int>
    )

    suspend fun sendArticlesTopics(
        token: UserToken,
        contentLanguage: ContentLanguage,
        articleId: String,
        liked: String,
        topicList: List<Int>
    )

}
