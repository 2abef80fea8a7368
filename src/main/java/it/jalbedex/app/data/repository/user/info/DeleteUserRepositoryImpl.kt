/*
 * Deletes the user's account on the server through the user API, and turns an HTTP 412 response
 * into a domain exception. The request runs inside the auth error interceptor, which supplies the
 * bearer token for the call. Any other failure is rethrown unchanged.
 */
package it.jalbedex.app.data.repository.user.info

import it.jalbedex.app.data.datasource.network.interceptor.ApiAuthErrorInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.RequestExtra
import it.jalbedex.app.data.repository.user.network.UserApi
import it.jalbedex.app.domain.usecase.user.info.DeleteUserRepository
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.datatype.JalbeDexException

import javax.inject.Inject
import javax.inject.Singleton

import retrofit2.HttpException

@Singleton
class DeleteUserRepositoryImpl @Inject constructor(
    private val api: UserApi,
    private val apiAuthErrorInterceptor: ApiAuthErrorInterceptor
) : DeleteUserRepository {
    override suspend fun deleteUser(userToken: UserToken) {
        // The call is tagged with RequestExtra.GetUser, the same tag UserRepositoryImpl uses when
        // fetching the user.
        apiAuthErrorInterceptor.execute(userToken, RequestExtra.GetUser) { bearerToken ->
            try {
                api.deleteUser(
                    bearerToken.bearerToken,
                    userToken.id
                )
            } catch (e: Throwable) {
                // HTTP 412: the account still has an active subscription
                if (e is HttpException && e.code() == 412) {
                    throw JalbeDexException.ActiveSubscription()
                }
                throw e
            }
        }
    }
}
