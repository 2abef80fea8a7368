package it.jalbedex.app.data.repository.auth.password.network.request

import com.squareup.moshi.Json

/**
 * The email of the old account whose password is to be reset.
 */
data class ResetPasswordRequest(
    @Json(name = "email") val email: String,
)
