/*
 * The three fixed progress states a progress filter can select.
 */
package it.jalbedex.app.entity.filter

sealed class FilterProgress {
    data object ToStart : FilterProgress()
    data object Started : FilterProgress()
    data object Finished : FilterProgress()
}
