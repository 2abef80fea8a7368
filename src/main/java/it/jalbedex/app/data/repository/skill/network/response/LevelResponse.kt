/*
 * Turns a Moshi-parsed level into a Level, or null when min or the translation is absent.
 */
package it.jalbedex.app.data.repository.skill.network.response

import com.squareup.moshi.Json
import it.jalbedex.app.entity.skill.Level

data class LevelResponse(
    @Json(name = "max")
    val max: Int? = null,
    @Json(name = "min")
    val min: Int? = null,
    @Json(name = "translation")
    val translationResponse: TranslationResponse? = null
) {
    /**
     * A missing max becomes -1 and a missing title becomes an empty string.
     */
    fun toLevel() =
        if (min != null && translationResponse != null) Level(
            max ?: -1,
            min,
            translationResponse.title ?: ""
        )
        else null
}
