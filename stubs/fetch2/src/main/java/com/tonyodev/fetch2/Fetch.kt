/*
 * Replacement for the Fetch download library's Fetch (not served by any registry), written from
 * the app's calls: downloads over HTTP into files, reporting to listeners. Instances of one
 * namespace share its downloads (kept across runs in the namespace's preferences), so a new
 * instance can delete what another one started.
 */
package com.tonyodev.fetch2

import com.tonyodev.fetch2core.Func

interface Fetch {
    fun addListener(listener: FetchListener): Fetch

    /** Starts downloading request.url into request.file; func gets the request, func2 an error. */
    fun enqueue(request: Request, func: Func<Request>?, func2: Func<Error>?): Fetch

    fun pause(id: Int): Fetch
    fun resume(id: Int): Fetch
    fun cancel(id: Int): Fetch
    fun retry(id: Int): Fetch

    /** Stops the download and deletes its file. */
    fun delete(id: Int): Fetch
    fun deleteGroup(id: Int): Fetch

    /** Detaches this instance: it takes no more work and reports nothing more. */
    fun close()

    companion object Impl {
        @JvmStatic
        fun getInstance(fetchConfiguration: FetchConfiguration): Fetch = FetchImpl(fetchConfiguration)
    }
}
