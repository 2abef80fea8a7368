/*
 * A closed set of statistics kinds, so `when` checks over it can be exhaustive.
 */
package it.jalbedex.app.statistics.data

sealed class StatisticsType {
    data object Xp : StatisticsType()
    data object Books : StatisticsType()
    data object Skills : StatisticsType()
    data object Updated : StatisticsType()
}
