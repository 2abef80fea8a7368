/*
 * Request holding a single string value; build only forwards its argument to the constructor.
 */
package it.jalbedex.app.data.repository.skill.network.request

import com.squareup.moshi.Json

data class SkillEmptyRequest(
    @Json(name = "") val empty: String
) {

    companion object {
        fun build(empty: String): SkillEmptyRequest {
            return SkillEmptyRequest(empty)
        }
    }

}
