/*
 * Request body listing book identifiers as strings under "books"; build passes the list through
 * unchanged.
 */
package it.jalbedex.app.data.repository.skill.network.request

import com.squareup.moshi.Json

data class SkillMatchesByBooksRequest(
    @Json(name = "books") val books: List<String>
) {

    companion object {
        fun build(books: List<String>): SkillMatchesByBooksRequest {
            return SkillMatchesByBooksRequest(books)
        }
    }

}
