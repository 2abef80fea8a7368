/*
 * Maps an expert decoded by Moshi from JSON, with every field nullable, to the app's Expert
 * entity, or to null when anything required is missing.
 */
package it.jalbedex.app.data.repository.expert.network.response

import com.squareup.moshi.Json
import it.jalbedex.app.entity.expert.Expert

data class ExpertDataResponse(
    @Json(name = "id")
    val id: String? = null,

    @Json(name = "first_name")
    val firstName: String? = null,

    @Json(name = "last_name")
    val lastName: String? = null,

    @Json(name = "translation")
    val translation: ExpertTranslationResponse? = null
) {
    fun toExpert(): Expert? {
        val image = translation?.image
        val desc = translation?.description
        // All five values must be non-null; a missing translation makes both image and description
        // null, so the expert is dropped.
        return if (id != null && firstName != null && lastName != null && image != null && desc != null) {
            Expert(
                id = id,
                firstName = firstName,
                lastName = lastName,
                image = image,
                description = desc
            )
        } else {
            null
        }
    }
}
