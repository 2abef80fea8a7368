/*
 * Retrofit endpoints for reading a user, updating their preferences and deleting them, each
 * addressed by numeric id and authorized by an Authorization header.
 */
package it.jalbedex.app.data.repository.user.network

import it.jalbedex.app.data.repository.user.network.request.UserPrefsRequest
import it.jalbedex.app.data.repository.user.network.response.UserResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path

interface UserApi {
    @GET("v1/users/{id}")
    suspend fun getUser(
        @Header("Authorization") token: String,
        @Path("id") id: Int,
    ): UserResponse

    /**
     * Sends a batch of key-value preferences, and the call returns no body.
     */
    @PUT("v1/users/{id}/prefs")
    suspend fun setUserPrefs(
        @Header("Authorization") token: String,
        @Path("id") id: Int,
        @Body data: UserPrefsRequest,
    )

    /**
     * Removes the user with this id on the server.
     */
    @DELETE("v1/users/{id}")
    suspend fun deleteUser(
        @Header("Authorization") token: String,
        @Path("id") id: Int,
    )
}
