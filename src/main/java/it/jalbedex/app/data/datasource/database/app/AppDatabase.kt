/*
 * Gives the rest of the app suspend calls to read, save, update and delete the signed-in user and
 * the stored app and content languages, all through the DAOs of the injected AppRoomDatabase.
 * Every user call targets the row with primary key 1, so user data is treated as one record, while
 * language calls pick rows by the keys "app" and "content". Domain objects are turned into
 * entities with toDatabaseEntity on the way in and mapped back on the way out, and reads return
 * null when no row matches.
 */
package it.jalbedex.app.data.datasource.database.app

import it.jalbedex.app.data.repository.user.database.UserCommunicationLanguageDatabaseUpdate
import it.jalbedex.app.data.repository.user.database.UserEmailMarketingDatabaseUpdate
import it.jalbedex.app.data.repository.user.database.UserTokenDatabaseUpdate
import it.jalbedex.app.data.repository.user.database.toDatabaseEntity
import it.jalbedex.app.data.repository.user.language.database.toDatabaseEntity
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.domain.usecase.user.language.AppLanguage
import it.jalbedex.app.domain.usecase.user.language.CommunicationLanguage
import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.token.UserToken

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppDatabase @Inject constructor(
    private val database: AppRoomDatabase,
) {

    suspend fun getUser(): User? {
        return database.userDao().getUser(primaryKey = 1)?.toUser()
    }

    /**
     * Reads the same row as getUser but maps it to only its token part.
     */
    suspend fun getUserToken(): UserToken? {
        return database.userDao().getUser(primaryKey = 1)?.toUserToken()
    }

    suspend fun saveUser(userToken: UserToken) {
        database.userDao().insertUser(userToken.toDatabaseEntity())
    }

    suspend fun saveUser(user: User) {
        database.userDao().insertUser(user.toDatabaseEntity())
    }

    suspend fun updateToken(userToken: UserToken) {
        updateToken(userToken.token, userToken.refreshToken)
    }

    /**
     * Sends a partial update holding just the key and the two token values, so callers need not
     * load the whole user first.
     */
    suspend fun updateToken(token: String, refreshToken: String) {
        database.userDao().updateUserToken(
            UserTokenDatabaseUpdate(
                primaryKey = 1,
                accessToken = token,
                refreshToken = refreshToken
            )
        )
    }

    /**
     * Only the language's code is persisted, not the object.
     */
    suspend fun updateCommunicationLanguage(communicationLanguage: CommunicationLanguage) {
        database.userDao().updateCommunicationLanguage(
            UserCommunicationLanguageDatabaseUpdate(
                primaryKey = 1,
                communicationLanguage = communicationLanguage.code
            )
        )
    }

    suspend fun updateEmailMarketing(emailMarketing: Boolean) {
        database.userDao().updateEmailMarketing(
            UserEmailMarketingDatabaseUpdate(
                primaryKey = 1,
                emailMarketing = emailMarketing
            )
        )
    }

    suspend fun deleteUser() {
        database.userDao().deleteUser()
    }

    suspend fun saveAppLanguage(appLanguage: AppLanguage) {
        database.languageDao().insertLanguage(appLanguage.toDatabaseEntity())
    }

    suspend fun saveContentLanguage(contentLanguage: ContentLanguage) {
        database.languageDao().insertLanguage(contentLanguage.toDatabaseEntity())
    }

    suspend fun getAppLanguage(): AppLanguage? {
        // The key "app" selects this row and "content" selects the one read by getContentLanguage,
        // so both languages are stored side by side.
        return database.languageDao().getLanguage("app")?.toAppLanguage()
    }

    suspend fun getContentLanguage(): ContentLanguage? {
        return database.languageDao().getLanguage("content")?.toContentLanguage()
    }

    /**
     * Clears language rows through a single DAO call; there is no per-key delete in this class.
     */
    suspend fun deleteLanguages() {
        database.languageDao().deleteLanguages()
    }

}
