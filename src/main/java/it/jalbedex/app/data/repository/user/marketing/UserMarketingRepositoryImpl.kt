/*
 * Saves the email marketing choice on the server as a user preference, then mirrors it into the
 * local database.
 */
package it.jalbedex.app.data.repository.user.marketing

import it.jalbedex.app.data.datasource.database.app.AppDatabase
import it.jalbedex.app.data.datasource.network.interceptor.ApiAuthErrorInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.RequestExtra
import it.jalbedex.app.data.repository.user.network.UserApi
import it.jalbedex.app.data.repository.user.network.UserPrefsKeys
import it.jalbedex.app.data.repository.user.network.request.UserPrefRequest
import it.jalbedex.app.data.repository.user.network.request.UserPrefsRequest
import it.jalbedex.app.domain.usecase.user.marketing.UserMarketingRepository
import it.jalbedex.app.domain.usecase.user.token.UserToken
import javax.inject.Inject

class UserMarketingRepositoryImpl @Inject constructor(
    private val api: UserApi,
    private val apiAuthErrorInterceptor: ApiAuthErrorInterceptor,
    private val database: AppDatabase,
) : UserMarketingRepository {
    override suspend fun setEmailMarketing(
        token: UserToken,
        emailMarketing: Boolean
    ) {
        // The API takes the flag as a string preference, so true becomes yes and false becomes no.
        val pref = if (emailMarketing) "yes" else "no"
        val body =
            UserPrefsRequest(listOf(UserPrefRequest(UserPrefsKeys.USER_PREF_EMAIL_MARKETING, pref)))

        // The block receives an object carrying the bearer token and user id for the request.
        apiAuthErrorInterceptor.execute(token, RequestExtra.SetUserPref) {
            api.setUserPrefs(it.bearerToken, it.id, body)
        }

        // If execute throws, this line is skipped and the local flag keeps its old value.
        database.updateEmailMarketing(emailMarketing)
    }
}
