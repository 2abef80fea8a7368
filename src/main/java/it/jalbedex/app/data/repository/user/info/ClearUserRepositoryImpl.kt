/*
 * Wipes the locally stored user data by deleting the saved languages and then the user record from
 * the app database, without any network call.
 */
package it.jalbedex.app.data.repository.user.info

import it.jalbedex.app.data.datasource.database.app.AppDatabase
import it.jalbedex.app.domain.usecase.user.info.ClearUserRepository

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ClearUserRepositoryImpl @Inject constructor(
    private val database: AppDatabase
) : ClearUserRepository {
    override suspend fun clear() {
        database.deleteLanguages()
        database.deleteUser()
    }
}
