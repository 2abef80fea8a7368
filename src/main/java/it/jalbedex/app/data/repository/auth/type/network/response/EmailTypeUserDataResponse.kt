package it.jalbedex.app.data.repository.auth.type.network.response

import com.squareup.moshi.Json

/**
 * The names the server knows for the email, when it knows the account.
 */
data class EmailTypeUserDataResponse(
    @Json(name = "first_name") val firstName: String?,
    @Json(name = "last_name") val lastName: String?,
)
