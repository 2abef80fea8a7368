/*
 * Book metadata with a required title and a book id that may be null.
 */
package it.jalbedex.app.data.repository.aiChat.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MetadataResponse(
    @Json(name = "book") val book: String,
    @Json(name = "book_id") val bookId: String?
)
