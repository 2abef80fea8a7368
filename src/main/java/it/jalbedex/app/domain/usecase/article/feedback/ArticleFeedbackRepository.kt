/*
 * Contract for storing a user's feedback on an article, keyed by article id and scoped to the
 * user's token and content language.
 */
package it.jalbedex.app.domain.usecase.article.feedback

import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.feedback.Feedback

interface ArticleFeedbackRepository {

    suspend fun set(
        token: UserToken,
        contentLanguage: ContentLanguage,
        id: String,
        feedback: Feedback
    )
}
