/*
 * Moshi-mapped holder for a JSON "books" array, which toBooksOthers turns into a BooksOthers
 * entity.
 */
package it.jalbedex.app.data.repository.abstracts.network.response

import com.squareup.moshi.Json
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.skill.BooksOthers

data class BooksOthersResponse(
    @Json(name = "books")
    val booksOthersResponse: List<AbstractResponse>? = null
) {

    fun toBooksOthers(): BooksOthers {
        // Entries whose toAbstract gives null are dropped, and a missing array yields an empty
        // list rather than null.
        val books: List<Abstract> = booksOthersResponse?.mapNotNull { it.toAbstract() } ?: emptyList()
        return BooksOthers(
            booksOthers = books
        )
    }

}
