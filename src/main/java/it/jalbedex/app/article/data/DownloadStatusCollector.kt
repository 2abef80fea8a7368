/*
 * Applies each download status to the article view model, and on the first move into Completed it
 * also emits a DownloadCompleted UI event and logs an offline-download analytics event with the
 * ALL provider.
 */
package it.jalbedex.app.article.data

import it.jalbedex.app.domain.usecase.analytics.AnalyticsEvent
import it.jalbedex.app.domain.usecase.analytics.EAnalyticsProvider
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase
import it.jalbedex.app.entity.datatype.toUIEvent
import it.jalbedex.app.entity.download.DownloadStatus
import kotlinx.coroutines.flow.FlowCollector

internal class DownloadStatusCollector(
        private val model: ArticleViewModel
) : FlowCollector<DownloadStatus> {
    override suspend fun emit(value: DownloadStatus) {
        // The check compares against the stored status, so repeated Completed values fire the
        // event only once.
        if (value is DownloadStatus.Completed &&
                        model.state.downloadStatus != DownloadStatus.Completed
        ) {
            model.event.emit(ArticleEvent.DownloadCompleted.toUIEvent())
            // Analytics
            model.logAnalyticsEventUseCase.invoke(
                    AnalyticsEvent.ArticleDownloadedOffline,
                    EAnalyticsProvider.ALL
            )
        }

        // Updating last keeps the check above reading the previous status.
        model.setDownloadStatus(value)
    }
}
