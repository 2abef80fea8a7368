/*
 * Wraps the list of skills with feedback, read from the JSON key data.
 */
package it.jalbedex.app.data.repository.skill.network.response

import com.squareup.moshi.Json

data class SkillsWithFeedbackResponse(
    @Json(name = "data") val feedbacks: List<SkillWithFeedbackResponse>? = null
)
