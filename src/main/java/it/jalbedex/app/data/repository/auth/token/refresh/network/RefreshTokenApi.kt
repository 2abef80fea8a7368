/*
 * Retrofit endpoint that exchanges a refresh token for a new token pair.
 */
package it.jalbedex.app.data.repository.auth.token.refresh.network

import it.jalbedex.app.data.repository.auth.token.refresh.network.request.RefreshTokenRequest
import it.jalbedex.app.data.repository.auth.token.refresh.network.response.RefreshTokenResponse

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface RefreshTokenApi {
    /**
     * Relative path, resolved against the base URL of the Retrofit instance that creates this
     * interface.
     */
    @POST("v1/auth/refresh")
    suspend fun refreshToken(
        @Header("Authorization") token: String,
        @Body request: RefreshTokenRequest,
    ): RefreshTokenResponse
}
