/*
 * Holds a skill's id, icon and translation as Moshi parses them, all nullable.
 */
package it.jalbedex.app.data.repository.skill.network.response

import com.squareup.moshi.Json

data class SkillDataResponse(
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "icon")
    val icon: String? = null,
    @Json(name = "translation")
    val translation: SkillTranslationResponse? = null
)
