/*
 * Hides the bottom sheet and resets its type to Xp.
 */
package it.jalbedex.app.statistics.data

suspend fun hideBottomSheetState(state: StatisticsState): StatisticsState = state.copy(
    bottomSheetVisible = false to StatisticsType.Xp
)
