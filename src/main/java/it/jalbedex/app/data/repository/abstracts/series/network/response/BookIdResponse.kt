/*
 * Holds one book id from a series payload; the id may be null.
 */
package it.jalbedex.app.data.repository.abstracts.series.network.response

import com.squareup.moshi.Json

data class BookIdResponse(
    @Json(name = "id")
    val id: String? = null,
)
