package it.jalbedex.app.data.repository.auth.old.network.request

import com.squareup.moshi.Json

/**
 * The email and password of an account from before the move to Firebase sign-in.
 */
data class OldCredentialRequest(
    @Json(name = "email") val email: String,
    @Json(name = "password") val password: String,
)
