/*
 * Collects the given download status flow into a DownloadStatusCollector for the view model;
 * invoke suspends until the flow ends.
 */
package it.jalbedex.app.core.abstracts.data

import it.jalbedex.app.entity.download.DownloadStatus

import kotlinx.coroutines.flow.Flow

internal class DownloadStatusWatcher(
    private val flow: Flow<DownloadStatus>,
    private val viewModel: AbstractViewModel
) {
    suspend operator fun invoke() {
        flow.collect(DownloadStatusCollector(viewModel))
    }
}
