package it.jalbedex.app.data.repository.abstracts.note.network.request

import com.squareup.moshi.Json

/**
 * The user's note on an abstract; an empty text removes it.
 */
data class AbstractNoteRequest(
    @Json(name = "note") val abstractNote: String,
)
