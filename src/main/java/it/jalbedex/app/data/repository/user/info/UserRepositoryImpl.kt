/*
 * Serves user data from two sources: the remote user API for fresh profile info and the local app
 * database for the saved user. Remote fetches run inside the auth error interceptor, which
 * provides the bearer token for each call.
 */
package it.jalbedex.app.data.repository.user.info

import it.jalbedex.app.data.datasource.database.app.AppDatabase
import it.jalbedex.app.data.datasource.network.interceptor.ApiAuthErrorInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.RequestExtra
import it.jalbedex.app.data.repository.user.network.UserApi
import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.domain.usecase.user.info.UserInfo
import it.jalbedex.app.domain.usecase.user.info.UserRepository
import it.jalbedex.app.domain.usecase.user.token.UserToken

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UserRepositoryImpl @Inject constructor(
    private val api: UserApi,
    private val apiAuthErrorInterceptor: ApiAuthErrorInterceptor,
    private val database: AppDatabase
) : UserRepository {
    override suspend fun fetchUserInfo(userToken: UserToken): UserInfo {
        // The response is mapped with toUserInfo, and nullToError is applied inside the
        // interceptor block before the value is returned.
        return apiAuthErrorInterceptor.execute(userToken, RequestExtra.GetUser) { bearerToken ->
            api.getUser(
                bearerToken.bearerToken,
                userToken.id
            ).toUserInfo().nullToError()
        }
    }

    /**
     * Reads only the local database with no network request, so the result can lag behind what
     * fetchUserInfo returns.
     */
    override suspend fun loadUser(): User? {
        return database.getUser()
    }

    override suspend fun save(user: User) {
        database.saveUser(user)
    }
}
