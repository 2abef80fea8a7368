/*
 * A generated Moshi adapter parses a concepts list into this class, and toShort maps it into a
 * Short entity.
 */
package it.jalbedex.app.data.repository.shorts.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import it.jalbedex.app.entity.shorts.Short

@JsonClass(generateAdapter = true)
data class ShortResponse(
    @Json(name = "concepts") val concepts: List<ConceptResponse>? = null
) {
    /**
     * Unlike toDailyShort, a missing list stays null here.
     */
    fun toShort(): Short {
        return Short(
            concepts = this.concepts?.map { it.toConcept() }
        )
    }
}
