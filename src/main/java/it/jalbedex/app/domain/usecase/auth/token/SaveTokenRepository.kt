/*
 * Contract for saving an access token and a refresh token together.
 */
package it.jalbedex.app.domain.usecase.auth.token

interface SaveTokenRepository {
    suspend fun saveTokens(accessToken: String, refreshToken: String)
}
