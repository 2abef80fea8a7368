/*
 * Moshi decodes the sign-in reply into this class, with every field nullable so a partial body
 * still parses. toUserToken then turns it into a domain UserToken, or null.
 */
package it.jalbedex.app.data.repository.auth.network.response

import com.squareup.moshi.Json
import it.jalbedex.app.domain.usecase.user.token.UserToken

data class SignInResponse(
    @Json(name = "user_id")
    val userId: Int?,
    @Json(name = "access_token")
    val accessToken: String?,
    @Json(name = "refresh_token")
    val refreshToken: String?,
    @Json(name = "is_new")
    val isNew: Boolean?,
    @Json(name = "bind_to")
    val bindTo: String? = null,
    @Json(name = "verified")
    val userVerified: Boolean?,
    @Json(name = "code")
    val code: String?,
) {
    fun toUserToken(): UserToken? {
        // A missing is_new counts as a new user, and a missing verified counts as unverified.
        val isNew = isNew ?: true
        val userVerified = userVerified ?: false
        // If any of user_id, access_token or refresh_token is absent, the result is null. bindTo
        // and code may stay null in the token.
        return if (userId != null && accessToken != null && refreshToken != null) {
            UserToken(
                id = userId,
                token = accessToken,
                refreshToken = refreshToken,
                isNew = isNew,
                bindTo = bindTo,
                userVerified = userVerified,
                code = code,
            )
        } else {
            null
        }
    }
}
