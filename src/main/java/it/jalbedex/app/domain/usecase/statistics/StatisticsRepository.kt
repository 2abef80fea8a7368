/*
 * Source of statistics for a given user token and content language. A null result makes the detail
 * use case return null.
 */
package it.jalbedex.app.domain.usecase.statistics

import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.statistics.Statistics

interface StatisticsRepository {

    suspend fun getStatistics(
        token: UserToken,
        contentLanguage: ContentLanguage,
    ): Statistics?
}
