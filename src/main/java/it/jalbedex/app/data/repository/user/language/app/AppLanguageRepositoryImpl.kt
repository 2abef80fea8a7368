/*
 * Reads and writes the app language through AppDatabase, and resolves a fallback language from a
 * code when none is stored.
 */
package it.jalbedex.app.data.repository.user.language.app

import it.jalbedex.app.data.datasource.database.app.AppDatabase
import it.jalbedex.app.domain.usecase.user.language.AppLanguage
import it.jalbedex.app.domain.usecase.user.language.app.AppLanguageRepository
import javax.inject.Inject

class AppLanguageRepositoryImpl @Inject constructor(
    private val database: AppDatabase
): AppLanguageRepository {

    override suspend fun getAppLanguage(): AppLanguage? {
        return database.getAppLanguage()
    }

    override suspend fun getDefaultAppLanguage(defaultCode: String): AppLanguage {
        // An unrecognized code falls back to AppLanguage.default(), so this always yields a
        // non-null language.
        return AppLanguage.fromCode(defaultCode) ?: AppLanguage.default()
    }

    override suspend fun saveAppLanguage(appLanguage: AppLanguage) {
        database.saveAppLanguage(appLanguage)
    }
}
