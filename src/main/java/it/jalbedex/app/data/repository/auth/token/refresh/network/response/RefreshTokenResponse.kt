/*
 * Moshi-parsed refresh response in which either token may be absent, plus its conversion into the
 * domain token pair.
 */
package it.jalbedex.app.data.repository.auth.token.refresh.network.response

import com.squareup.moshi.Json

import it.jalbedex.app.domain.ext.catchToNullSuspend
import it.jalbedex.app.domain.usecase.auth.token.refresh.RefreshToken

data class RefreshTokenResponse(
    @Json(name = "access_token")
    val accessToken: String? = null,
    @Json(name = "refresh_token")
    val refreshToken: String? = null,
) {
    // Returns null when either token is missing from the response.
    suspend fun toRefreshToken(): RefreshToken? {
        // The !! throws on a missing token, and this wrapper maps that failure to the null result
        // described above.
        return catchToNullSuspend {
            RefreshToken(
                accessToken = accessToken!!,
                refreshToken = refreshToken!!
            )
        }
    }
}
