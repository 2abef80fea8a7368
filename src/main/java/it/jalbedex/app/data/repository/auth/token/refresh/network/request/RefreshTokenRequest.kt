/*
 * Request body for the refresh call, written by Moshi with a snake_case key.
 */
package it.jalbedex.app.data.repository.auth.token.refresh.network.request

import com.squareup.moshi.Json

data class RefreshTokenRequest(
    @Json(name = "refresh_token")
    val refreshToken: String,
)
