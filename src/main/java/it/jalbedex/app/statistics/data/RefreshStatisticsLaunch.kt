/*
 * Runs the detail and skills refresh loads concurrently and emits a state that awaits both
 * results.
 */
package it.jalbedex.app.statistics.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.refreshStatistics(model: StatisticsViewModel) {
    val statistics = async { loadRefreshStatisticsDetail(model) }
    val skills = async { loadRefreshSkills(model) }
    model.emit { refreshStatisticsState(it, statistics, skills) }
}
