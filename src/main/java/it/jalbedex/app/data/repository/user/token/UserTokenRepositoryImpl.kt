/*
 * Keeps the user token in AppDatabase, reading it back and deciding whether a save is a first
 * insert or an update.
 */
package it.jalbedex.app.data.repository.user.token

import it.jalbedex.app.data.datasource.database.app.AppDatabase
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.domain.usecase.user.token.UserTokenRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class UserTokenRepositoryImpl @Inject constructor(
    private val database: AppDatabase
) : UserTokenRepository {

    override suspend fun getUserToken(): UserToken? {
        return database.getUserToken()
    }

    override suspend fun saveUserToken(userToken: UserToken) {
        val user = getUserToken()

        // With no token stored yet, a new user record is saved; otherwise the existing token is
        // updated.
        if (user == null) {
            database.saveUser(userToken)
        } else {
            database.updateToken(userToken)
        }
    }
}
