/*
 * Top-level JSON of the purchased-extra fetch, which combines audio, reading details and reaction
 * progress and is turned into a Book.
 */
package it.jalbedex.app.data.repository.book.network.response

import com.squareup.moshi.Json
import it.jalbedex.app.data.repository.abstracts.network.response.AbstractDetailsResponse
import it.jalbedex.app.entity.book.Book

data class BookResponse(
    @Json(name = "audible")
    val audible: BookAudibleResponse? = null,
    @Json(name = "readable")
    val readable: AbstractDetailsResponse? = null,
    @Json(name = "reaction")
    val reaction: BookReactionResponse? = null,
) {
    fun toBook(): Book? {
        val progress = reaction?.progress

        // When readable details are present the full parse is used, and a null result there does
        // not fall back to the audio-only parse.
        if (audible != null && readable != null && progress != null) {
            return parseReadable(audible, readable, progress)
        }

        if (audible != null && progress != null) {
            return parseAudible(audible, progress)
        }

        // Without audible data or progress no Book can be built.
        return null
    }
}
