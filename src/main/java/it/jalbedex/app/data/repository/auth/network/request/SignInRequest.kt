/*
 * Body of the sign-in call; Moshi writes the token under firebase_jwt.
 */
package it.jalbedex.app.data.repository.auth.network.request

import com.squareup.moshi.Json

data class SignInRequest(
    @Json(name = "firebase_jwt")
    val firebaseJwt: String,
)
