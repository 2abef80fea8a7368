/*
 * Stores every download status in the view model. When the status first turns Completed, it also
 * emits a UI event and logs an offline-download analytics event for all providers.
 */
package it.jalbedex.app.core.abstracts.data

import it.jalbedex.app.domain.usecase.analytics.AnalyticsEvent
import it.jalbedex.app.domain.usecase.analytics.EAnalyticsProvider
import it.jalbedex.app.entity.datatype.toUIEvent
import it.jalbedex.app.entity.download.DownloadStatus

import kotlinx.coroutines.flow.FlowCollector

internal class DownloadStatusCollector(
    private val viewModel: AbstractViewModel
) : FlowCollector<DownloadStatus> {
    /**
     * The check compares against the status already in state. So Downloading, Completed, Completed
     * fires the event and log once, on the first Completed.
     */
    override suspend fun emit(status: DownloadStatus) {
        // Notify and log only when the download has just become completed
        if (
            status is DownloadStatus.Completed &&
            viewModel.state.value.downloadStatus != DownloadStatus.Completed
        ) {
            viewModel.event.emit(AbstractEvent.DownloadCompleted.toUIEvent())
            viewModel.logAnalyticsEventUseCase(
                event = AnalyticsEvent.AbstractDownloadedOffline,
                arrayOf(EAnalyticsProvider.ALL)
            )
        }
        // This runs after the check, so the check sees the status stored before this one.
        viewModel.setDownloadStatus(status)
    }
}
