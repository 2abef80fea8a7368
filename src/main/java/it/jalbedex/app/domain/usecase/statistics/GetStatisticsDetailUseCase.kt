/*
 * Loads statistics and categories with feedbacks at the same time, then merges them through
 * toDetail into one statistics detail. Returns null when no statistics are available.
 */
package it.jalbedex.app.domain.usecase.statistics

import it.jalbedex.app.domain.usecase.categories.GetCategoriesWithFeedbacksUseCase
import it.jalbedex.app.entity.statistics.StatisticsDetail
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class GetStatisticsDetailUseCase @Inject constructor(
    private val getStatisticsUseCase: GetStatisticsUseCase,
    private val getCategoriesWithFeedbacksUseCase: GetCategoriesWithFeedbacksUseCase,
) {

    suspend operator fun invoke(): StatisticsDetail? = coroutineScope {
        val statisticsAsync = async { getStatisticsUseCase() }
        val categoriesAsync = async { getCategoriesWithFeedbacksUseCase() }

        // A null result ends the block early. coroutineScope still waits for the categories load
        // to finish, and that result is thrown away.
        val statistics = statisticsAsync.await() ?: return@coroutineScope null
        val categories = categoriesAsync.await()

        statistics.toDetail(categories)
    }
}
