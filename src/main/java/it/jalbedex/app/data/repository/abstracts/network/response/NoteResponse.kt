/*
 * Moshi-mapped JSON object holding one optional "text" string, null when absent.
 */
package it.jalbedex.app.data.repository.abstracts.network.response

import com.squareup.moshi.Json

data class NoteResponse(
    @Json(name = "text")
    val text: String? = null
)
