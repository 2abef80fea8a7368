/*
 * Replacement for the Fetch download library's implementation (not served by any registry),
 * written from the app's calls: one handle on the downloads of a namespace (see DownloadSpace).
 */
package com.tonyodev.fetch2

import com.tonyodev.fetch2core.Func
import java.util.concurrent.CopyOnWriteArrayList

internal class FetchImpl(private val configuration: FetchConfiguration) : Fetch {
    private val space = DownloadSpace.of(configuration)
    private val listeners = CopyOnWriteArrayList<FetchListener>()

    @Volatile
    private var closed = false

    init {
        space.fetches += this
    }

    /** The listeners that hear this namespace's events: none once closed. */
    fun listeners(): List<FetchListener> = if (closed) emptyList() else listeners

    override fun addListener(listener: FetchListener) = apply { listeners += listener }

    override fun enqueue(request: Request, func: Func<Request>?, func2: Func<Error>?) = apply {
        if (closed) {
            val error = Error.FETCH_INSTANCE_IS_CLOSED.also { it.throwable = IllegalStateException("Fetch is closed") }
            space.post { func2?.call(error) }
        } else {
            space.enqueue(request, configuration.notificationManager)
            space.post { func?.call(request) }
        }
    }

    override fun pause(id: Int) = apply { space.pause(id) }

    override fun resume(id: Int) = apply { space.resume(id) }

    override fun cancel(id: Int) = apply { space.cancel(id) }

    override fun retry(id: Int) = apply { space.retry(id) }

    override fun delete(id: Int) = apply { space.delete(id) }

    override fun deleteGroup(id: Int) = apply { space.deleteGroup(id) }

    override fun close() {
        closed = true
        space.fetches -= this
    }
}
