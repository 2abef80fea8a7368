package it.jalbedex.app.statistics.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.loadStatistics(model: StatisticsViewModel) {
    model.emit { loadingStatisticsState(it) }
    // The loading state is emitted before the four loads start, which then run concurrently.
    val statistics = async { loadStatisticsDetail(model) }
    val user = async { loadUser(model) }
    val skills = async { loadSkills(model) }
    val levelsSkill = async { loadLevelsSkill(model) }
    model.emit { statisticsStateUpdate(it, statistics, levelsSkill, user, skills) }
}
