/*
 * Suspending storage contract for the UserToken, where getUserToken may return null.
 */
package it.jalbedex.app.domain.usecase.user.token

interface UserTokenRepository {

    suspend fun getUserToken(): UserToken?

    suspend fun saveUserToken(userToken: UserToken)
}
