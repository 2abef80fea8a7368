/*
 * Bundles a Firebase AuthResult with its social user and a nullable first-login flag.
 */
package it.jalbedex.app.entity.datatype

import com.google.firebase.auth.AuthResult

data class Auth(
    val isFirstAuth: Boolean?,
    val socialAuthUser: SocialAuthUser,
    val auth: AuthResult
)
