/*
 * Copies the state with only its update flag inverted.
 */
package it.jalbedex.app.statistics.data

internal fun toggleInfoUpdate(state: StatisticsState): StatisticsState {
    return state.copy(update = !state.update)
}
