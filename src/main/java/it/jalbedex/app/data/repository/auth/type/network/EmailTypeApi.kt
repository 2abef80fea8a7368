/*
 * Declares a Retrofit endpoint that posts an email-type request to the whoami path and suspends
 * until the parsed response arrives.
 */
package it.jalbedex.app.data.repository.auth.type.network

import it.jalbedex.app.data.repository.auth.type.network.request.EmailTypeRequest
import it.jalbedex.app.data.repository.auth.type.network.response.EmailTypeResponse

import retrofit2.http.Body
import retrofit2.http.POST

interface EmailTypeApi {

    @POST("v1/auth/whoami")
    suspend fun getEmailType(
        @Body request: EmailTypeRequest
    ): EmailTypeResponse
}
