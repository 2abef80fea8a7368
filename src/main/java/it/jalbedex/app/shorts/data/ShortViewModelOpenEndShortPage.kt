/*
 * Copies data with endShortVisible set to the inverse of the view model state's flag, not data's
 * own.
 */
package it.jalbedex.app.shorts.data

internal fun ShortViewModel.openEndShortResource(data: ShortData): ShortData {
    return data.copy(endShortVisible = !state.endShortVisible)
}
