/*
 * Retrofit endpoint that posts a Firebase token, with the caller's language as a header, and
 * receives the sign-in result.
 */
package it.jalbedex.app.data.repository.auth.network

import it.jalbedex.app.data.repository.auth.network.request.SignInRequest
import it.jalbedex.app.data.repository.auth.network.response.SignInResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface SignInApi {

    /**
     * Accept-Language is sent with each call, separate from the JSON body.
     */
    @POST("v1/auth/firebase")
    suspend fun signIn(
        @Header("Accept-Language")
        language: String,
        @Body
        request: SignInRequest
    ): SignInResponse

}
