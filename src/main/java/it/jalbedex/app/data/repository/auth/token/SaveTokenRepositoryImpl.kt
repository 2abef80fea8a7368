/*
 * Stores a new access and refresh token pair by passing both strings unchanged to
 * AppDatabase.updateToken.
 */
package it.jalbedex.app.data.repository.auth.token

import it.jalbedex.app.data.datasource.database.app.AppDatabase
import it.jalbedex.app.domain.usecase.auth.token.SaveTokenRepository
import javax.inject.Inject

class SaveTokenRepositoryImpl @Inject constructor(
    private val database: AppDatabase,
) : SaveTokenRepository {

    override suspend fun saveTokens(accessToken: String, refreshToken: String) {
        database.updateToken(accessToken, refreshToken)
    }
}
