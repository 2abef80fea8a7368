package it.jalbedex.app.domain.usecase.auth.token.refresh

/**
 * The pair of tokens that a refresh gives back.
 */
data class RefreshToken(
    val accessToken: String,
    val refreshToken: String,
)
