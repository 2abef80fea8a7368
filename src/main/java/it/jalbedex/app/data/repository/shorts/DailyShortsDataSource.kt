/*
 * Keeps one DailyShorts value in memory for the singleton's lifetime; null means none is held.
 */
package it.jalbedex.app.data.repository.shorts

import it.jalbedex.app.entity.shorts.DailyShorts

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DailyShortsDataSource @Inject constructor() {
    var dailyShorts: DailyShorts? = null

    fun clearDailyShorts() {
        dailyShorts = null
    }
}
