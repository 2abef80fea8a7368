/*
 * Storage contract through which the use cases read, default and save the app language.
 */
package it.jalbedex.app.domain.usecase.user.language.app

import it.jalbedex.app.domain.usecase.user.language.AppLanguage

interface AppLanguageRepository {
    /**
     * Null means no language is stored yet, which triggers the default-and-save path.
     */
    suspend fun getAppLanguage(): AppLanguage?
    suspend fun getDefaultAppLanguage(defaultCode: String): AppLanguage
    suspend fun saveAppLanguage(appLanguage: AppLanguage)
}
