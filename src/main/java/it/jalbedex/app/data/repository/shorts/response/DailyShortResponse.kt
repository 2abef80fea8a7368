/*
 * Parses a list of concepts and converts it into a DailyShort entity by mapping each entry through
 * ConceptResponse.toConcept.
 */
package it.jalbedex.app.data.repository.shorts.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import it.jalbedex.app.entity.shorts.DailyShort

@JsonClass(generateAdapter = true)
data class DailyShortResponse(
    @Json(name = "concepts") val concepts: List<ConceptResponse>? = null
) {
    /**
     * A missing concepts list becomes an empty list.
     */
    fun toDailyShort(): DailyShort {
        return DailyShort(
            concepts = this.concepts?.map { it.toConcept() } ?: emptyList()
        )
    }
}
