/*
 * Holds one tag as Moshi parses it from JSON and converts it into a domain Tag.
 */
package it.jalbedex.app.data.repository.tag.network.response

import com.squareup.moshi.Json

import it.jalbedex.app.data.repository.abstracts.network.response.TranslationNameResponse
import it.jalbedex.app.entity.tag.Tag

data class TagResponse(
    @Json(name = "translation") val translation: TranslationNameResponse? = null,
    @Json(name = "id") val id: String? = null
) {

    /**
     * Returns null unless both the id and the nested translation name are present, so partial
     * entries never become tags.
     */
    fun toTag(): Tag? {
        val name = translation?.name

        return if (id != null && name != null) {
            Tag(id, name)
        } else {
            null
        }
    }
}
