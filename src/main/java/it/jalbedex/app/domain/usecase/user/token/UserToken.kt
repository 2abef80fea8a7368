/*
 * Token data for a user, where bearerToken is rebuilt on each read, so token abc yields Bearer
 * abc.
 */
package it.jalbedex.app.domain.usecase.user.token

data class UserToken(
    val id: Int,
    val token: String,
    val refreshToken: String,
    val isNew: Boolean,
    val bindTo: String? = null,
    val userVerified: Boolean,
    val code: String? = null
) {

    val bearerToken: String
        get() = "Bearer $token"
}
