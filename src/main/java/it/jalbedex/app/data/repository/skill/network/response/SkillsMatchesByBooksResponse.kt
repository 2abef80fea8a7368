/*
 * Wraps decoded skill matches by books and converts them to Match entities.
 */
package it.jalbedex.app.data.repository.skill.network.response

import com.squareup.moshi.Json

import it.jalbedex.app.entity.skill.Match

data class SkillsMatchesByBooksResponse(
    @Json(name = "matches") val matchesResponse: List<MatchResponse>? = null
) {
    fun toMatches(): List<Match>? {
        // Matches whose toMatch() gives null are dropped. A missing matches key returns null, not
        // an empty list.
        return matchesResponse?.mapNotNull { matchesResponse ->
            matchesResponse.toMatch()
        }
    }
}
