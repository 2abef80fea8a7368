/*
 * Retrofit contract posting a ResetPasswordRequest to v1/auth/reset, resolved against the base URL
 * set in PasswordModule.
 */
package it.jalbedex.app.data.repository.auth.password.network

import it.jalbedex.app.data.repository.auth.password.network.request.ResetPasswordRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface PasswordApi {
    @POST("v1/auth/reset")
    suspend fun resetOldPassword(@Body request: ResetPasswordRequest)
}
