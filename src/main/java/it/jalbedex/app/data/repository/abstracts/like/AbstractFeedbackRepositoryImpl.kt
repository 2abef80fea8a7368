/*
 * Records a user's feedback on an abstract on the server and then mirrors it into the local
 * content database for the given language. setFeedback sends the request through
 * authErrorInterceptor, and only after that call returns does saveLikeDislike write the same
 * feedback locally.
 */
package it.jalbedex.app.data.repository.abstracts.like

import it.jalbedex.app.data.datasource.database.content.ContentDatabase
import it.jalbedex.app.data.datasource.database.content.abstracts.AbstractLikeDatabaseUpdate
import it.jalbedex.app.data.datasource.network.interceptor.ApiAuthErrorInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.RequestExtra
import it.jalbedex.app.data.datasource.network.request.FeedbackListRequest
import it.jalbedex.app.data.repository.abstracts.like.network.AbstractFeedbackApi
import it.jalbedex.app.domain.usecase.abstracts.feedback.AbstractFeedbackRepository
import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.feedback.Feedback
import javax.inject.Inject

internal class AbstractFeedbackRepositoryImpl @Inject constructor(
    private val api: AbstractFeedbackApi,
    private val authErrorInterceptor: ApiAuthErrorInterceptor,
    private val database: ContentDatabase,
) : AbstractFeedbackRepository {

    override suspend fun setFeedback(
        token: UserToken,
        abstractId: String,
        feedback: Feedback,
        contentLanguage: ContentLanguage
    ) {
        // The request uses the userToken handed to the lambda by execute, not the token parameter
        // directly, and the RequestExtra.AbstractFeedback value is passed along to execute.
        authErrorInterceptor.execute(token, RequestExtra.AbstractFeedback) { userToken ->
            api.setAbstractFeedback(
                token = userToken.bearerToken,
                contentLanguage = contentLanguage.code,
                userId = userToken.id,
                abstractId = abstractId,
                request = FeedbackListRequest.build(feedback)
            )
        }
        // If an exception escapes execute, this line is skipped and the local like state is left
        // as it was.
        saveLikeDislike(abstractId, feedback, contentLanguage)
    }

    private suspend fun saveLikeDislike(abstractId: String, like: Feedback, contentLanguage: ContentLanguage) {
        val update = AbstractLikeDatabaseUpdate(abstractId, like)
        // database[contentLanguage] picks the database for that language, so only that language's
        // copy of the abstract is updated.
        database[contentLanguage].abstractDao().updateLike(update)
    }
}
