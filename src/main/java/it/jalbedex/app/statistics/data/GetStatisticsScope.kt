/*
 * Marks every section as loading, then starts four concurrent loads in the caller's scope.
 */
package it.jalbedex.app.statistics.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.loadStatistics(model: StatisticsViewModel) {
    model.emit { it.toAllLoading() }
    val statistics = async { model.loadStatisticsDetail() }
    val user = async { model.loadUser() }
    val skills = async { model.loadSkills() }
    val levelsSkill = async { model.loadLevelsSkill() }
    // The four loads are passed on as pending results and are not awaited here.
    model.emit { it.fillStatistics(statistics, levelsSkill, user, skills) }
}
