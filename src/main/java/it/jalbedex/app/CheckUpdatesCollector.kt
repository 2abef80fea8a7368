/*
 * Collects app update results: the view model maps each result to an UpdateStatus, which is then
 * emitted wrapped in a CheckUpdatesStatusUpdate state transform.
 */
package it.jalbedex.app

import com.google.android.play.core.ktx.AppUpdateResult

import kotlinx.coroutines.flow.FlowCollector

internal class CheckUpdatesCollector<T>(
    private val viewModel: JalbeDexViewModel,
) : FlowCollector<AppUpdateResult> {
    override suspend fun emit(value: AppUpdateResult) {
        val status = viewModel.getUpdateStatus(value)
        viewModel.emit(CheckUpdatesStatusUpdate(status))
    }
}
