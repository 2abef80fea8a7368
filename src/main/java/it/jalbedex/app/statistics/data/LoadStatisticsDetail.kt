/*
 * Fetches the statistics detail from getStatisticsDetailUseCase and passes it through nullToError,
 * so the function returns a non-null StatisticsDetail.
 */
package it.jalbedex.app.statistics.data

import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.entity.statistics.StatisticsDetail

internal suspend fun StatisticsViewModel.loadStatisticsDetail(): StatisticsDetail =
    getStatisticsDetailUseCase()
        .nullToError()
        .run { copy(categoriesWithFeedback = categoriesWithFeedback) }
