/*
 * Copies the state, flipping update and marking the bottom sheet visible for statisticsType.
 */
package it.jalbedex.app.statistics.data

internal fun showBottomSheetUpdate(
    state: StatisticsState,
    statisticsType: StatisticsType
): StatisticsState {
    return state.copy(
        update = !state.update,
        bottomSheetVisible = Pair(true, statisticsType)
    )
}
