/*
 * Retrofit contract for saving a user's note on an abstract; the auth token and language travel as
 * per-call headers rather than through an interceptor.
 */
package it.jalbedex.app.data.repository.abstracts.note.network

import it.jalbedex.app.data.repository.abstracts.note.network.request.AbstractNoteRequest
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface AbstractNoteApi {
    /**
     * Returns Unit, so any response body is discarded; a non-2xx status surfaces as a thrown
     * HttpException.
     */
    @POST("v1/users/{userId}/books/{abstractId}/note")
    suspend fun setAbstractNote(
        @Header("Authorization") token: String,
        @Header("Accept-Language") contentLanguage: String,
        @Path("userId") userId: Int,
        @Path("abstractId") abstractId: String,
        @Body request: AbstractNoteRequest,
    )
}
