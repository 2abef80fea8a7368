/*
 * Manages the user's content language: reads it from AppDatabase, offers a default, and saves a
 * new choice to both the server and the local database. Saving sends the preferences through
 * ApiAuthErrorInterceptor, which provides the token and id for the call, and writes locally only
 * after that call returns.
 */
package it.jalbedex.app.data.repository.user.language.content

import it.jalbedex.app.data.datasource.database.app.AppDatabase
import it.jalbedex.app.data.datasource.network.interceptor.ApiAuthErrorInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.RequestExtra
import it.jalbedex.app.data.repository.user.network.UserApi
import it.jalbedex.app.data.repository.user.network.request.UserPrefRequest
import it.jalbedex.app.data.repository.user.network.request.UserPrefsRequest
import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.language.content.ContentLanguageRepository
import it.jalbedex.app.domain.usecase.user.token.UserToken
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ContentLanguageRepositoryImpl @Inject constructor(
    private val api: UserApi,
    private val apiAuthErrorInterceptor: ApiAuthErrorInterceptor,
    private val database: AppDatabase
) : ContentLanguageRepository {

    override suspend fun get(): ContentLanguage? {
        return database.getContentLanguage()
    }

    override suspend fun getDefault(): ContentLanguage {
        return ContentLanguage.default()
    }

    override suspend fun save(token: UserToken, contentLanguage: ContentLanguage) {
        // The same code is sent under two keys, content_language and app_language, so one save
        // sets both preferences on the server.
        val request = UserPrefsRequest(
            prefs = listOf(
                UserPrefRequest(
                    key = "content_language",
                    value = contentLanguage.code
                ),
                UserPrefRequest(
                    key = "app_language",
                    value = contentLanguage.code
                )
            )
        )
        apiAuthErrorInterceptor.execute(token, RequestExtra.SetUserPref) {
            api.setUserPrefs(
                token = it.bearerToken,
                id = it.id,
                data = request
            )
        }
        // Only the content language is written locally, although app_language was also sent to the
        // server.
        database.saveContentLanguage(contentLanguage)
    }
}
