/*
 * Replacement for the Fetch download library's download engine (not served by any registry),
 * written from the app's calls: the downloads of one namespace, shared by all its Fetch
 * instances. Each download runs on a worker thread with OkHttp, writes into its file (resuming
 * with an HTTP Range after a pause), and its events go to the listeners of the namespace's open
 * instances and to the notification manager it was enqueued with, on the main thread. The
 * records are kept in the namespace's preferences, so a later run can still delete a file.
 */
package com.tonyodev.fetch2

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import okhttp3.Call
import okhttp3.OkHttpClient
import org.json.JSONObject

internal class DownloadSpace private constructor(private val context: Context, private val name: String) {

    private class Entry(
        val id: Int,
        val url: String,
        val file: String,
        val group: Int,
        var status: Status,
        var downloaded: Long = 0,
        var total: Long = -1,
    ) {
        var error: Error? = null
        var call: Call? = null
        var notifier: DefaultFetchNotificationManager? = null
    }

    private class HttpFailure(code: Int) : IOException("HTTP $code")

    val fetches = CopyOnWriteArrayList<FetchImpl>()
    private val preferences = context.getSharedPreferences("fetch2_$name", Context.MODE_PRIVATE)
    private val entries = ConcurrentHashMap<Int, Entry>()

    init {
        for ((key, value) in preferences.all) {
            val json = JSONObject(value as String)
            val status = Status.valueOf(json.getString("status"))
            entries[key.toInt()] = Entry(
                key.toInt(), json.getString("url"), json.getString("file"), json.getInt("group"),
                // A download that this process did not finish waits to be resumed.
                if (status == Status.QUEUED || status == Status.DOWNLOADING) Status.PAUSED else status,
                json.getLong("downloaded"), json.getLong("total"),
            )
        }
    }

    fun post(block: () -> Unit) {
        mainHandler.post(block)
    }

    fun enqueue(request: Request, notifier: DefaultFetchNotificationManager?) {
        entries[request.id]?.let { stop(it, Status.CANCELLED) }
        val entry = Entry(request.id, request.url, request.file, request.groupId, Status.QUEUED)
        entry.notifier = notifier
        entries[entry.id] = entry
        save(entry)
        report(entry) { listener, download -> listener.onAdded(download) }
        if (request.downloadOnEnqueue) {
            report(entry) { listener, download -> listener.onQueued(download, false) }
            start(entry, resume = false)
        } else {
            stop(entry, Status.PAUSED)
            report(entry) { listener, download -> listener.onPaused(download) }
        }
    }

    fun pause(id: Int) {
        val entry = entries[id] ?: return
        if (entry.status != Status.QUEUED && entry.status != Status.DOWNLOADING) return
        stop(entry, Status.PAUSED)
        report(entry) { listener, download -> listener.onPaused(download) }
    }

    fun resume(id: Int) {
        val entry = entries[id] ?: return
        if (entry.status != Status.PAUSED) return
        queue(entry)
        report(entry) { listener, download -> listener.onResumed(download) }
        start(entry, resume = true)
    }

    fun retry(id: Int) {
        val entry = entries[id] ?: return
        if (entry.status != Status.FAILED && entry.status != Status.CANCELLED) return
        queue(entry)
        report(entry) { listener, download -> listener.onQueued(download, false) }
        start(entry, resume = true)
    }

    fun cancel(id: Int) {
        val entry = entries[id] ?: return
        if (entry.status == Status.COMPLETED || entry.status == Status.CANCELLED) return
        stop(entry, Status.CANCELLED)
        report(entry) { listener, download -> listener.onCancelled(download) }
    }

    fun delete(id: Int) {
        val entry = entries.remove(id) ?: return
        stop(entry, Status.DELETED)
        preferences.edit().remove(id.toString()).apply()
        File(entry.file).delete()
        report(entry) { listener, download -> listener.onDeleted(download) }
    }

    fun deleteGroup(group: Int) {
        entries.values.filter { it.group == group }.forEach { delete(it.id) }
    }

    private fun queue(entry: Entry) {
        synchronized(entry) {
            entry.status = Status.QUEUED
            entry.error = null
        }
        save(entry)
    }

    /** Ends the running call, if any, and leaves the entry in the given state. */
    private fun stop(entry: Entry, status: Status) {
        synchronized(entry) {
            entry.status = status
            entry.call?.cancel()
            entry.call = null
        }
        if (status != Status.DELETED) save(entry)
    }

    private fun start(entry: Entry, resume: Boolean) {
        executor.execute { run(entry, resume) }
    }

    private fun run(entry: Entry, resume: Boolean) {
        val file = File(entry.file)
        try {
            val offset = if (resume && file.exists()) file.length() else 0L
            val builder = okhttp3.Request.Builder().url(entry.url)
            if (offset > 0) builder.header("Range", "bytes=$offset-")
            val call = client.newCall(builder.build())
            synchronized(entry) {
                if (entry.status != Status.QUEUED) return
                entry.status = Status.DOWNLOADING
                entry.call = call
            }
            call.execute().use { response ->
                if (!response.isSuccessful) throw HttpFailure(response.code)
                val body = response.body ?: throw HttpFailure(response.code)
                val append = offset > 0 && response.code == 206
                entry.downloaded = if (append) offset else 0L
                entry.total = body.contentLength().let { if (it >= 0) entry.downloaded + it else -1L }
                save(entry)
                report(entry) { listener, download -> listener.onStarted(download, emptyList(), 1) }
                file.parentFile?.mkdirs()
                FileOutputStream(file, append).use { out ->
                    val input = body.byteStream()
                    val buffer = ByteArray(8192)
                    val started = System.nanoTime()
                    val startBytes = entry.downloaded
                    var lastReport = 0L
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        out.write(buffer, 0, read)
                        entry.downloaded += read
                        val now = System.nanoTime()
                        if (now - lastReport >= REPORT_INTERVAL_NANOS) {
                            lastReport = now
                            val seconds = (now - started) / 1e9
                            val speed = if (seconds > 0) ((entry.downloaded - startBytes) / seconds).toLong() else 0L
                            val eta = if (speed > 0 && entry.total > 0) (entry.total - entry.downloaded) * 1000 / speed else -1L
                            report(entry) { listener, download -> listener.onProgress(download, eta, speed) }
                        }
                    }
                }
            }
            synchronized(entry) {
                if (entry.status != Status.DOWNLOADING) return
                entry.status = Status.COMPLETED
                entry.call = null
            }
            entry.total = entry.downloaded
            save(entry)
            report(entry) { listener, download -> listener.onCompleted(download) }
        } catch (e: IOException) {
            synchronized(entry) {
                // A pause, cancel or delete ended the call: that event has been reported already.
                if (entry.status != Status.DOWNLOADING && entry.status != Status.QUEUED) return
                entry.status = Status.FAILED
                entry.call = null
                entry.error = when (e) {
                    is HttpFailure -> Error.HTTP_ERROR
                    is java.io.FileNotFoundException -> Error.FILE_NOT_WRITABLE
                    else -> Error.CONNECTION_FAILED
                }.also { it.throwable = e }
            }
            save(entry)
            val error = entry.error ?: Error.UNKNOWN
            report(entry) { listener, download -> listener.onError(download, error, e) }
        }
    }

    private fun save(entry: Entry) {
        val json = JSONObject()
            .put("url", entry.url).put("file", entry.file).put("group", entry.group)
            .put("status", entry.status.name).put("downloaded", entry.downloaded).put("total", entry.total)
        preferences.edit().putString(entry.id.toString(), json.toString()).apply()
    }

    private fun report(entry: Entry, event: (FetchListener, Download) -> Unit) {
        val download = Download(
            entry.id, name, entry.url, entry.file, entry.group, entry.status,
            entry.downloaded, entry.total, entry.error,
        )
        val notifier = entry.notifier
        post {
            for (fetch in fetches) for (listener in fetch.listeners()) event(listener, download)
            notifier?.postDownloadUpdate(download)
        }
    }

    companion object {
        /**
         * Progress reaches listeners at most once every 250 ms, and this interval is fixed here;
         * Fetch lets FetchConfiguration set the progress reporting interval, which defaults to two
         * seconds.
         */
        private const val REPORT_INTERVAL_NANOS = 250_000_000L
        private val spaces = HashMap<String, DownloadSpace>()
        private val client = OkHttpClient()
        /**
         * Each started download gets its own thread at once, so every queued download runs at the
         * same time; Fetch instead runs at most its concurrent limit of downloads, one by default,
         * and keeps the rest queued.
         */
        private val executor = Executors.newCachedThreadPool { runnable ->
            Thread(runnable, "fetch2-download").apply { isDaemon = true }
        }
        private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

        fun of(configuration: FetchConfiguration): DownloadSpace = synchronized(spaces) {
            spaces[configuration.namespace]?.takeIf { it.context === configuration.appContext }
                ?: DownloadSpace(configuration.appContext, configuration.namespace)
                    .also { spaces[configuration.namespace] = it }
        }
    }
}
