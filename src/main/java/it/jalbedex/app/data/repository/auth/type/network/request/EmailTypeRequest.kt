package it.jalbedex.app.data.repository.auth.type.network.request

import com.squareup.moshi.Json

/**
 * The email whose account type is asked for.
 */
data class EmailTypeRequest(
    @Json(name = "email") val email: String,
)
