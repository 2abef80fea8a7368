/*
 * Single entry sending one skill id under "skill_id", possibly null.
 */
package it.jalbedex.app.data.repository.skill.network.request

import com.squareup.moshi.Json

data class SkillsFeedbacksDataRequest(
    @Json(name = "skill_id") val id: Int?
)
