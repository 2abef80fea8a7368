/*
 * Fetches the statistics detail for a refresh, passing the use case result through nullToError to
 * get the non-null detail returned.
 */
package it.jalbedex.app.statistics.data

import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.entity.statistics.StatisticsDetail

suspend fun loadRefreshStatisticsDetail(model: StatisticsViewModel): StatisticsDetail =
    model.getStatisticsDetailUseCase.invoke().nullToError().run {
        copy(categoriesWithFeedback = categoriesWithFeedback)
    }
