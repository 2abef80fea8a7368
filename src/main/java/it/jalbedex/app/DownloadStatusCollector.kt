/*
 * Watches download status values and acts once when a download finishes: it sends a UI event,
 * tells the download manager, and logs an analytics event.
 */
package it.jalbedex.app

import it.jalbedex.app.domain.usecase.analytics.AnalyticsEvent
import it.jalbedex.app.domain.usecase.analytics.EAnalyticsProvider
import it.jalbedex.app.domain.usecase.download.DownloadAction
import it.jalbedex.app.entity.datatype.toUIEvent
import it.jalbedex.app.entity.download.DownloadStatus

import kotlinx.coroutines.flow.FlowCollector

internal class DownloadStatusCollector(
    private val model: JalbeDexViewModel
) : FlowCollector<DownloadStatus> {

  override suspend fun emit(value: DownloadStatus) {
    // Only a Completed value counts, and only while the state's downloadStatus is not already
    // Completed, so the work is skipped whenever the state already records completion.
    if (value is DownloadStatus.Completed && model.state.downloadStatus != DownloadStatus.Completed) {
      // The UI event goes out first, before the download manager is told and the analytics event
      // is logged.
      model.mutableEventSharedFlow.emit(JalbeDexEvent.DownloadCompleted.toUIEvent())
      model.downloadManager.updateDownloadCompleted(DownloadAction.DownloadCompleted)
      // The analytics event is chosen by state.itemIsAbstract and is sent with
      // EAnalyticsProvider.ALL.
      model.logAnalyticsEventUseCase(
          if (model.state.itemIsAbstract) {
            AnalyticsEvent.AbstractDownloadedOffline
          } else AnalyticsEvent.ArticleDownloadedOffline,
          EAnalyticsProvider.ALL
      )
    }
  }
}
