/*
 * Holds one topic as decoded from the feedback API, with every field nullable and defaulting to
 * null, and converts it to the Topic entity.
 */
package it.jalbedex.app.data.repository.feedbacks.network.response

import com.squareup.moshi.Json
import it.jalbedex.app.entity.feedback.Topic

data class TopicResponse(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "slug") val slug: String? = null,
    @Json(name = "liked") val liked: Boolean? = null,
    @Json(name = "disliked") val disliked: Boolean? = null,
) {
    /**
     * Returns a Topic only when all four fields are present; if any one is missing, for example
     * liked is null, it returns null so callers can drop the entry.
     */
    fun toTopic(): Topic? {
        return if (id != null && slug != null && liked != null && disliked != null) Topic(id,
                                                                                          slug,
                                                                                          liked,
                                                                                          disliked)
        else null
    }
}
