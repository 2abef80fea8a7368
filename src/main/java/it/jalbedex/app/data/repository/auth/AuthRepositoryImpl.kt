/*
 * Signs the user in by sending the project's Firebase helper token to the sign-in endpoint and
 * turning the reply into a UserToken. If the server reports the account as unverified and an
 * AuthResult was given, it also asks Firebase Auth to email a verification link. That link points
 * to the site picked by the build type and carries the user id and code.
 */
package it.jalbedex.app.data.repository.auth

import com.facebook.FacebookSdk
import com.google.firebase.auth.ActionCodeSettings
import com.google.firebase.auth.AuthResult
import it.jalbedex.app.data.repository.auth.network.SignInApi
import it.jalbedex.app.data.repository.auth.network.request.SignInRequest
import it.jalbedex.app.data.utils.isStaging
import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.usecase.auth.AuthRepository
import it.jalbedex.app.domain.usecase.user.language.AppLanguage
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.datatype.JalbeDexException
import it.jalbedex.app.firebase_auth.Firebase
import javax.inject.Inject

class AuthRepositoryImpl @Inject constructor(
    private val signInApi: SignInApi,
) : AuthRepository {

    override suspend fun signIn(
        appLanguage: AppLanguage,
        auth: AuthResult?,
    ): UserToken {
        val token = getFirebaseToken()
        val response = signInApi.signIn(language = appLanguage.code, request = SignInRequest(token))

        // A null userVerified is not false, so only an explicit false sends the email. A null auth
        // skips it as well.
        if (response.userVerified == false && auth != null) {
            val base = baseUrl()
            // For language "it", user id 42 and code abc, this gives base +
            // "/it/verify?uid=42&vc=abc". The values are joined without URL encoding.
            val url =
                base + "/" + appLanguage.code + "/verify?uid=" + response.userId + "&vc=" + response.code
            val actionCodeSettings: ActionCodeSettings =
                ActionCodeSettings.newBuilder()
                    .setUrl(url)
                    .setAndroidPackageName(FacebookSdk.getApplicationContext()
                        .getPackageName(), false, null)
                    .build()
            // The returned Task is not awaited, so signIn goes on without waiting for the send. If
            // there is no current user, nothing is sent.
            auth.user?.sendEmailVerification(actionCodeSettings)
        }

        // The result of toUserToken goes through nullToError with a UserDataMissing exception.
        return response.toUserToken().nullToError(JalbeDexException.UserDataMissing())
    }

    private suspend fun getFirebaseToken(): String {
        return Firebase.token()
    }

    private fun baseUrl(): String {

        // isStaging chooses between the staging host and the production host.
        return if (isStaging()) {
            "https://staging.bookapp.example"
        } else {
            "https://www.bookapp.example"
        }
    }
}
