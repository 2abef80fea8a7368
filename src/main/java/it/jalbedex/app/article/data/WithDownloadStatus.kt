/*
 * Returns a copy of the state carrying the given download status.
 */
package it.jalbedex.app.article.data

import it.jalbedex.app.entity.download.DownloadStatus

internal fun ArticleState.withDownloadStatus(status: DownloadStatus): ArticleState =
        this.copy(downloadStatus = status)
