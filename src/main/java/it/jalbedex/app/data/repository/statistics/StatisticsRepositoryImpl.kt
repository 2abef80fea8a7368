/*
 * Loads engagement statistics for a user and returns them as a Statistics entity. The API call
 * runs inside ApiAuthErrorInterceptor.execute, which takes the user token and the Engagement
 * request tag. The result is converted with toEngagements and passed through nullToError before it
 * is returned.
 */
package it.jalbedex.app.data.repository.statistics

import it.jalbedex.app.data.datasource.network.interceptor.ApiAuthErrorInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.RequestExtra
import it.jalbedex.app.data.repository.statistics.network.StatisticsApi
import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.usecase.statistics.StatisticsRepository
import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.statistics.Statistics
import javax.inject.Inject

class StatisticsRepositoryImpl @Inject constructor(
    private val api: StatisticsApi,
    private val authErrorInterceptor: ApiAuthErrorInterceptor
) : StatisticsRepository {
    override suspend fun getStatistics(token: UserToken, contentLanguage: ContentLanguage): Statistics =
        authErrorInterceptor.execute(userToken = token, extra = RequestExtra.Engagement) {
            // The bearer token and user id come from the lambda's argument, the value execute
            // supplies, rather than from the token parameter directly.
            api.getEngagements(
                token = it.bearerToken,
                language = contentLanguage.code,
                userId = it.id
            )
        }
            .toEngagements().nullToError()
}
