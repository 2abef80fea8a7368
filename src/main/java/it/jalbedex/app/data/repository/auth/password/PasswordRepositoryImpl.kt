/*
 * Resets passwords in two ways: the legacy backend endpoint runs inside ApiErrorInterceptor tagged
 * with RequestExtra.ResetPassword, while Firebase accounts go straight to the Firebase helper.
 * Both take only the email and return nothing.
 */
package it.jalbedex.app.data.repository.auth.password

import it.jalbedex.app.data.datasource.network.interceptor.ApiErrorInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.RequestExtra
import it.jalbedex.app.data.repository.auth.password.network.PasswordApi
import it.jalbedex.app.data.repository.auth.password.network.request.ResetPasswordRequest
import it.jalbedex.app.domain.usecase.auth.password.PasswordRepository
import it.jalbedex.app.firebase_auth.Firebase
import javax.inject.Inject

class PasswordRepositoryImpl @Inject constructor(
    private val api: PasswordApi,
    private val apiErrorInterceptor: ApiErrorInterceptor,
) : PasswordRepository {
    override suspend fun resetOldEmailPassword(email: String) {
        // The request runs inside execute, so ApiErrorInterceptor wraps it with the ResetPassword
        // context.
        apiErrorInterceptor.execute(RequestExtra.ResetPassword) {
            api.resetOldPassword(ResetPasswordRequest(email = email))
        }
    }

    override suspend fun resetFirebasePassword(email: String) {
        Firebase.resetPassword(email)
    }
}
