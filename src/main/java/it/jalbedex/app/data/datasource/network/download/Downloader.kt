/*
 * Enqueues one Fetch request as soon as it is built and publishes that download's progress as a
 * flow of DownloadStatus, which stays null until the first event. Listener callbacks map added,
 * started and progress to Downloading, completion to Completed, cancel, remove and delete to
 * ReadyToDownload, and errors to Fail. Each of these terminal callbacks, and a failed enqueue,
 * closes the Fetch instance.
 */
package it.jalbedex.app.data.datasource.network.download

import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2core.DownloadBlock
import it.jalbedex.app.entity.download.DownloadStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class Downloader(
    val fetch: Fetch,
    val request: Request
) {

    /**
     * StateFlow keeps only the latest status, so quick progress updates can replace one another
     * before a collector sees them.
     */
    private val stateFlow = MutableStateFlow<DownloadStatus?>(null)

    init {

        // init() runs from the constructor; calling it again adds another listener and enqueues
        // the request again.
        init()
    }

    fun init() {

        // The listener is registered before enqueueing so that early events such as onAdded are
        // not missed. It reacts to every download on this Fetch instance, not only to this
        // request.
        fetch.addListener(object : FetchListener {
            override fun onWaitingNetwork(download: Download) {
                //no-op
            }

            override fun onAdded(download: Download) {
                stateFlow.value = DownloadStatus.Downloading(progress = 0)
            }

            override fun onQueued(download: Download, waitingOnNetwork: Boolean) {
                //no-op
            }

            override fun onCompleted(download: Download) {
                stateFlow.value = DownloadStatus.Completed
                fetch.close()
            }

            override fun onProgress(
                download: Download,
                etaInMilliSeconds: Long,
                downloadedBytesPerSecond: Long
            ) {
                // The download's progress value is passed through unchanged.
                stateFlow.value = DownloadStatus.Downloading(progress = download.progress)
            }

            override fun onPaused(download: Download) {
                //no-op
            }

            override fun onResumed(download: Download) {
                //no-op
            }

            override fun onCancelled(download: Download) {
                stateFlow.value = DownloadStatus.ReadyToDownload
                fetch.close()
            }

            override fun onRemoved(download: Download) {
                // A removed download is reported as ReadyToDownload, the same as onDeleted and
                // onCancelled.
                stateFlow.value = DownloadStatus.ReadyToDownload
                fetch.close()
            }

            override fun onDeleted(download: Download) {
                stateFlow.value = DownloadStatus.ReadyToDownload
                fetch.close()
            }

            override fun onDownloadBlockUpdated(
                download: Download,
                downloadBlock: DownloadBlock,
                totalBlocks: Int
            ) {
                //no-op
            }

            override fun onStarted(
                download: Download,
                downloadBlocks: List<DownloadBlock>,
                totalBlocks: Int
            ) {
                stateFlow.value = DownloadStatus.Downloading(progress = 0)
            }

            override fun onError(download: Download, error: Error, throwable: Throwable?) {
                stateFlow.value = DownloadStatus.Fail
                fetch.close()
            }
        })

        // A failed enqueue reports Fail inside the error callback and closes the Fetch instance.
        fetch.enqueue(
            request,
            { updatedRequest ->

                if (updatedRequest.downloadOnEnqueue) {

                    //Download was enqueue with success and is going to start.
                } else {

                    //Download was not enqueue with success.
                }
            },
            { error ->

                stateFlow.value = DownloadStatus.Fail
                fetch.close()
            }
        )
    }

    /**
     * This is a read-only view of the same state, and a new collector gets the current status at
     * once.
     */
    fun getFlow(): SharedFlow<DownloadStatus?> = stateFlow.asSharedFlow()
}
