/*
 * Declares the Retrofit suspend calls for feedback topics. One GET fetches the topics, and two
 * POSTs send a list of integer ids for a book or an article. All three calls take the
 * Authorization and Accept-Language headers and decode a TopicsResponse.
 */
package it.jalbedex.app.data.repository.feedbacks.network

import it.jalbedex.app.data.repository.feedbacks.network.response.TopicsResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface FeedbacksApi {

	@GET("v1/feedbacks/topics")
	suspend fun getTopics(
		@Header("Authorization") token: String,
		@Header("Accept-Language") contentLanguage: String
	): TopicsResponse

	/**
	 * The liked flag goes into the URL as a string path segment, so its exact text is part of the
	 * request path.
	 */
	@POST("v1/feedbacks/topics/books/{book_id}/{liked}")
	suspend fun sendBooksTopics(
		@Header("Authorization") token: String,
		@Header("Accept-Language") contentLanguage: String,
		@Path("book_id") bookId: String,
		@Path("liked") liked: String,
		@Body request: List<Int>
	): TopicsResponse

	@POST("v1/feedbacks/topics/articles/{article_id}/{liked}")
	suspend fun sendArticlesTopics(
		@Header("Authorization") token: String,
		@Header("Accept-Language") contentLanguage: String,
		@Path("article_id") articleId: String,
		@Path("liked") liked: String,
		@Body request: List<Int>
	): TopicsResponse
}
