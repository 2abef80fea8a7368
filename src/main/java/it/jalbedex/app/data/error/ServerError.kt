/*
 * Moshi model of an error response, reading only its "message" field.
 */
package it.jalbedex.app.data.error

import com.squareup.moshi.Json

data class ServerError(
    @Json(name = "message")
    val messageCode: String,
)
