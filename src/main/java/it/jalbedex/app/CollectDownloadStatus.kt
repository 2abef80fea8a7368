/*
 * Collects the given download status flow into the view model through a DownloadStatusCollector.
 */
package it.jalbedex.app

import it.jalbedex.app.entity.download.DownloadStatus

import kotlinx.coroutines.flow.Flow

internal class CollectDownloadStatus(
    private val flow: Flow<DownloadStatus>?,
    private val model: JalbeDexViewModel
) : suspend () -> Unit {
  override suspend operator fun invoke() {
    // A null flow makes this return without collecting anything.
    flow?.collect(DownloadStatusCollector(model))
  }
}
