/*
 * Defines how feedback on an abstract is submitted for a given user token and content language.
 */
package it.jalbedex.app.domain.usecase.abstracts.feedback

import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.feedback.Feedback

interface AbstractFeedbackRepository {

    /**
     * Returns Unit, so a caller learns of failure only through a thrown exception.
     */
    suspend fun setFeedback(
        token: UserToken,
        abstractId: String,
        feedback: Feedback,
        contentLanguage: ContentLanguage,
    )
}
