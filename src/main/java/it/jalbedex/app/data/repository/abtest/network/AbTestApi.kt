/*
 * Declares the Retrofit suspend calls for A/B testing: fetching a variant, linking an authorized
 * user to a visitor, and reporting a user's test and variant. Bodies are the Moshi-mapped request
 * classes, and the token goes into the Authorization header exactly as passed.
 */
package it.jalbedex.app.data.repository.abtest.network

import it.jalbedex.app.data.repository.abtest.network.request.AbTestBindRequest
import it.jalbedex.app.data.repository.abtest.network.request.AbTestRequest
import it.jalbedex.app.data.repository.abtest.network.request.AbTestVariantRequest
import it.jalbedex.app.data.repository.abtest.network.response.AbTestVariantResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface AbTestApi {

    @POST("v1/abtests/variants")
    suspend fun getAbTestVariant(
        @Body
        request: AbTestVariantRequest
    ): AbTestVariantResponse

    /**
     * Same endpoint and body as the overload above, adding only the Authorization header.
     */
    @POST("v1/abtests/variants")
    suspend fun getAbTestVariant(
        @Header("Authorization")
        token: String,
        @Body
        request: AbTestVariantRequest
    ): AbTestVariantResponse

    @POST("v1/abtests/matches")
    suspend fun matchUserToVisitor(
        @Header("Authorization")
        token: String,
        @Body
        request: AbTestBindRequest
    )

    /**
     * userId fills the {id} path segment, and no response body is read.
     */
    @POST("v1/users/{id}/abtest")
    suspend fun sendAbTestData(
        @Header("Authorization")
        token: String,
        @Path("id")
        userId: Int,
        @Body
        request: AbTestRequest
    )
}
