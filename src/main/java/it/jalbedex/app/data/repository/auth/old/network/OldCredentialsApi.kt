/*
 * Retrofit contract that posts an OldCredentialRequest body to v1/auth/check and expects no
 * response body.
 */
package it.jalbedex.app.data.repository.auth.old.network

import it.jalbedex.app.data.repository.auth.old.network.request.OldCredentialRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface OldCredentialsApi {
    @POST("v1/auth/check")
    suspend fun checkOldCredential(@Body request: OldCredentialRequest)
}
