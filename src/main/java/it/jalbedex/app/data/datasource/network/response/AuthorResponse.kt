/*
 * Holds an author as parsed by Moshi, with every field nullable, and converts it to the domain
 * Author.
 */
package it.jalbedex.app.data.datasource.network.response

import com.squareup.moshi.Json
import it.jalbedex.app.data.repository.abstracts.network.response.TranslationDescriptionResponse
import it.jalbedex.app.entity.author.Author

data class AuthorResponse(
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "translation")
    val translation: TranslationDescriptionResponse? = null,
    @Json(name = "id")
    val id: String? = null,
) {

    /**
     * Returns null unless both id and name are present. A missing translation only leaves the
     * description null.
     */
    fun toAuthor(): Author? = if (id != null && name != null) {
        Author(
            id = id,
            name = name,
            description = translation?.description,
        )
    } else {
        null
    }
}
