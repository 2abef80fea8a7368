/*
 * A generated Moshi adapter parses a concept JSON object into this class, and toConcept copies its
 * fields into a Concept entity.
 */
package it.jalbedex.app.data.repository.shorts.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import it.jalbedex.app.entity.shorts.Concept

@JsonClass(generateAdapter = true)
data class ConceptResponse(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "book_id") val bookId: String? = null,
    @Json(name = "lang") val lang: String? = null,
    @Json(name = "num") val num: Int? = null,
    @Json(name = "text") val text: String? = null,
    @Json(name = "active") val active: Boolean? = null
) {
    /**
     * Every field is nullable and passed through unchanged, so a key missing from the JSON stays
     * null in the entity.
     */
    fun toConcept(): Concept {
        return Concept(
            id = this.id,
            bookId = this.bookId,
            lang = this.lang,
            num = this.num,
            text = this.text,
            active = this.active
        )
    }
}
