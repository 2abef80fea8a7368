/*
 * Holds the audio part of a book response. Every field defaults to null, so missing JSON keys stay
 * null, and both parsers reject a book lacking id, file or total.
 */
package it.jalbedex.app.data.repository.book.network.response

import com.squareup.moshi.Json

data class BookAudibleResponse(
    @Json(name = "id")
    val id: Int? = null,
    @Json(name = "file")
    val file: String? = null,
    @Json(name = "total")
    val total: Long? = null,
    @Json(name = "current")
    val current: Long? = null,
    @Json(name = "complete")
    val complete: Boolean? = null,
    @Json(name = "expiry_at")
    val expiryAt: String? = null,
)
