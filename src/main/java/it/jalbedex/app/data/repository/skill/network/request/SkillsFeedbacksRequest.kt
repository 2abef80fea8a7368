/*
 * Wraps per-skill entries under "data" for the feedback request.
 */
package it.jalbedex.app.data.repository.skill.network.request

import com.squareup.moshi.Json

data class SkillsFeedbacksRequest(
    @Json(name = "data") val data : List<SkillsFeedbacksDataRequest>
) {

    companion object {
        /**
         * Each string id is parsed with toIntOrNull, so a non-numeric id such as "abc" gives an
         * entry with a null skill_id instead of throwing. Input order and duplicates are kept.
         */
        fun build(idsSkills: List<String>) : SkillsFeedbacksRequest {
            return SkillsFeedbacksRequest(
                data = idsSkills.map { SkillsFeedbacksDataRequest(id = it.toIntOrNull()) }
            )
        }
    }

}
