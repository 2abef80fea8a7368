/*
 * Wraps the decoded topic list and maps it to Topics, dropping incomplete entries; a missing list
 * stays null rather than becoming empty.
 */
package it.jalbedex.app.data.repository.feedbacks.network.response

import com.squareup.moshi.Json
import it.jalbedex.app.entity.feedback.Topics

data class TopicsResponse(
	@Json(name = "topics") val topicResponses: List<TopicResponse>? = null,
) {
	fun toTopics(): Topics {
		return Topics(
			topics = topicResponses?.mapNotNull {
				it.toTopic()
			},
		)
	}
}
