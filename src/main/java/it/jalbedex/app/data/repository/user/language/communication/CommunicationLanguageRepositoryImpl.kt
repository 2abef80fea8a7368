/*
 * Saves the user's communication language by first sending it to the server as a user preference,
 * then updating the local copy in AppDatabase. The network call runs through
 * ApiAuthErrorInterceptor, whose lambda argument supplies the bearer token and id used in the
 * request.
 */
package it.jalbedex.app.data.repository.user.language.communication

import it.jalbedex.app.data.datasource.database.app.AppDatabase
import it.jalbedex.app.data.datasource.network.interceptor.ApiAuthErrorInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.RequestExtra
import it.jalbedex.app.data.repository.user.network.UserApi
import it.jalbedex.app.data.repository.user.network.request.UserPrefRequest
import it.jalbedex.app.data.repository.user.network.request.UserPrefsRequest
import it.jalbedex.app.domain.usecase.user.language.CommunicationLanguage
import it.jalbedex.app.domain.usecase.user.language.communication.CommunicationLanguageRepository
import it.jalbedex.app.domain.usecase.user.token.UserToken
import javax.inject.Inject

class CommunicationLanguageRepositoryImpl @Inject constructor(
    private val api: UserApi,
    private val apiAuthErrorInterceptor: ApiAuthErrorInterceptor,
    private val database: AppDatabase
) : CommunicationLanguageRepository {

    override suspend fun save(
        token: UserToken,
        communicationLanguage: CommunicationLanguage
    ) {
        // A single preference entry under the key user_language carries the language code.
        val request = UserPrefsRequest(
            prefs = listOf(
                UserPrefRequest(
                    key = "user_language",
                    value = communicationLanguage.code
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
        // Runs only after execute returns, so the stored value changes once the remote request has
        // completed without throwing.
        database.updateCommunicationLanguage(communicationLanguage)
    }

}
