/*
 * Records a user's feedback on an article in two steps. It first posts the feedback to the server
 * through ApiAuthErrorInterceptor, then writes the same value into the local article table for
 * that content language. The local write runs only after the network step returns normally, so if
 * execute throws, the stored feedback stays unchanged.
 */
package it.jalbedex.app.data.repository.article.feedback

import it.jalbedex.app.data.datasource.database.content.ContentDatabase
import it.jalbedex.app.data.datasource.database.content.article.ArticleFeedbackDatabaseUpdate
import it.jalbedex.app.data.datasource.network.interceptor.ApiAuthErrorInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.RequestExtra
import it.jalbedex.app.data.repository.abstracts.like.network.request.ArticleFeedbackListRequest
import it.jalbedex.app.data.repository.article.feedback.network.ArticleFeedbackApi
import it.jalbedex.app.domain.usecase.article.feedback.ArticleFeedbackRepository
import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.feedback.Feedback
import javax.inject.Inject

class ArticleFeedbackRepositoryImpl @Inject constructor(

	private val api: ArticleFeedbackApi,
	private val apiAuthErrorInterceptor: ApiAuthErrorInterceptor,
	private val database: ContentDatabase

): ArticleFeedbackRepository {

	override suspend fun set(
		token: UserToken,
		contentLanguage: ContentLanguage,
		id: String,
		feedback: Feedback
	) {

		// The headers and the path user id come from the userToken passed into this lambda, not
		// from the token parameter.
		apiAuthErrorInterceptor.execute(token, RequestExtra.ArticleFeedback) { userToken ->

			api.setFeedback(
				token = userToken.bearerToken,
				contentLanguage = contentLanguage.code,
				userId = userToken.id,
				request = ArticleFeedbackListRequest.build(id, feedback)
			)
		}

		// The database is picked per content language, so only that language's copy of the article
		// gets the new feedback.
		database
			.get(contentLanguage)
			.articleDao()
			.updateFeedback(
				likeUpdate = ArticleFeedbackDatabaseUpdate(
				articleId = id,
				like = feedback
				)
			)
	}
}
