/*
 * Declares sign-in from the app language and an optional AuthResult, which defaults to null,
 * producing a UserToken.
 */
package it.jalbedex.app.domain.usecase.auth

import com.google.firebase.auth.AuthResult
import it.jalbedex.app.domain.usecase.user.language.AppLanguage
import it.jalbedex.app.domain.usecase.user.token.UserToken

interface AuthRepository {
    suspend fun signIn(appLanguage: AppLanguage, auth: AuthResult? = null): UserToken
}
