/*
 * Hands each download status from the flow to a collector tied to this view model.
 */
package it.jalbedex.app.article.data

import it.jalbedex.app.entity.download.DownloadStatus
import kotlinx.coroutines.flow.Flow

internal suspend fun ArticleViewModel.collectDownloadStatus(flow: Flow<DownloadStatus>) {
    flow.collect(DownloadStatusCollector(this))
}
