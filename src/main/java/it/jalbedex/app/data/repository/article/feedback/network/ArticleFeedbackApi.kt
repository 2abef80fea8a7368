/*
 * Retrofit description of the feedback endpoint. It sends a POST to
 * v1/users/{user_id}/articles/feedback with the bearer token and content language as headers and
 * the feedback list as the body.
 */
package it.jalbedex.app.data.repository.article.feedback.network

import it.jalbedex.app.data.repository.abstracts.like.network.request.ArticleFeedbackListRequest
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface ArticleFeedbackApi {

	@POST("v1/users/{user_id}/articles/feedback")
	suspend fun setFeedback(
		@Header("Authorization") token: String,
		@Header("Accept-Language") contentLanguage: String,
		@Path("user_id") userId: Int,
		@Body request: ArticleFeedbackListRequest
	)
}
