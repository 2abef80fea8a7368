/*
 * Decodes a skill's feedback state from JSON and converts it to a SkillFeedback entity.
 */
package it.jalbedex.app.data.repository.skill.network.response

import com.squareup.moshi.Json

import it.jalbedex.app.entity.feedback.Feedback
import it.jalbedex.app.entity.skill.SkillFeedback

data class SkillWithFeedbackResponse(
    @Json(name = "skill_id") val skillId: String? = null,
    @Json(name = "liked") val liked: Int? = null,
) {
    fun toSkillFeedback(): SkillFeedback? {
        // Only liked values 1, 0 and -1 map to a Feedback. Any other number, or null, gives null.
        val feedback = when (liked) {
            1 -> Feedback.Like
            0 -> Feedback.Empty
            -1 -> Feedback.Dislike
            else -> null
        }
        // Both values must be present, else the result is null.
        return if (skillId != null && feedback != null) {
            SkillFeedback(skillId, feedback)
        } else {
            null
        }
    }
}
