/*
 * Closed set of actions; parameterless ones are singleton objects, and OpenAbstract carries an
 * abstract's id.
 */
package it.jalbedex.app.core.series.data

sealed class SeriesAction {
    data object GetData : SeriesAction()

    data object Close : SeriesAction()

    data object Subscription : SeriesAction()

    data object ScreenViewed : SeriesAction()

    data class OpenAbstract(val id: String) : SeriesAction()
}
