package it.jalbedex.app.player.controller

import android.content.SharedPreferences
import android.net.Uri
import it.jalbedex.app.data.error.ErrorMapper
import it.jalbedex.app.data.error.toError
import it.jalbedex.app.domain.ext.Action
import it.jalbedex.app.domain.ext.action
import it.jalbedex.app.domain.ext.catchToNull
import it.jalbedex.app.domain.ext.fromJsonKotlinXtoMediaList
import it.jalbedex.app.domain.ext.launchAction
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.player.PlayerServiceConnection
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit

@Singleton
class PlayerController @Inject constructor(
    private val scope: CoroutineScope,
    private val errorMapper: ErrorMapper,
    private val serviceConnection: PlayerServiceConnection,
    val prefs: SharedPreferences
) {

    private var nextMediaJob: Job? = null
    private var refreshJob: Job? = null

    // Scadenza letta dal parametro "Expires" (secondi epoch) di un URL firmato CloudFront
    fun String?.getCloudFrontExpiry(): ZonedDateTime? = catchToNull {
        // Expires is epoch seconds. A missing or non-numeric value yields null.
        this@getCloudFrontExpiry?.let { Uri.parse(it).getQueryParameter("Expires") }
            ?.toLongOrNull()?.let { Instant.ofEpochSecond(it).atZone(ZoneOffset.UTC) }
    }

    // Scadenza di un URL presigned S3: "X-Amz-Date" più "X-Amz-Expires" secondi
    fun String?.getS3Expiry(): ZonedDateTime? = catchToNull {
        this@getS3Expiry?.let {
            // A missing X-Amz-Date or X-Amz-Expires throws here, as does a non-numeric
            // X-Amz-Expires further down. No partial expiry is built.
            Uri.parse(it).getQueryParameter("X-Amz-Date")!! to Uri.parse(it)
                .getQueryParameter("X-Amz-Expires")!!
        }?.let {
            LocalDateTime.parse(
                it.first, DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss'Z'")
            ).atZone(ZoneOffset.UTC) to it.second.toLongOrNull()!!
        }?.let {
            // X-Amz-Date T000000Z with X-Amz-Expires 3600 gives T010000Z on the same day, in UTC.
            it.first.plusSeconds(it.second)
        }
    }

    fun String?.getRefreshDelayMillis(): Long? {
        val expiry = getExpiry()
        return if (expiry != null) {
            // Refresh after 80% of the remaining validity: 600 s left gives 600 - 120 = 480 s, so
            // 480000 ms. A past expiry gives a negative delay.
            val between = ChronoUnit.SECONDS.between(Instant.now().atZone(ZoneOffset.UTC), expiry)
            ((between - (between * 0.2f).toLong()) * 1000)
        } else null
    }

    private suspend fun startPendingMediaRefresh(delay: Long, media: Media) {
        refreshJob = scope.launchSafe {
            delay(delay)
            play(media)
        }
    }

    private fun cancelPendingMediaRefresh() {
        refreshJob?.cancel()
        refreshJob = null
    }

    private fun refreshNextMedias(): Action? = (state.media.currentOrPrevious() as? Media)?.let {
        loadNextMedias(it)
    }

    private fun loadNextMedias(currentMedia: Media, callRecommendedApi: Boolean = true) = action({
        // Cancel the previous lookup so a late result for an older media cannot overwrite the next
        // list.
        nextMediaJob?.cancel()
        nextMediaJob = null
        when (currentMedia) {
            is Media.AbstractMedia -> {
                // Loading is emitted before the job starts, so the UI never shows the previous
                // media's list meanwhile.
                emit { it.copy(nextMedias = LazyData.Loading()) }
                nextMediaJob =
                    scope.launchAction(loadNextAbstracts(currentMedia.id, callRecommendedApi))

            }
            is Media.ArticleMedia -> {
                emit { it.copy(nextMedias = LazyData.Loading()) }
                nextMediaJob =
                    scope.launchAction(loadNextArticles(currentMedia.id, callRecommendedApi))
            }
            else -> setNextMedias(emptyList(), currentMedia.id)
        }
    }, {
        val error = it.toError(errorMapper)
        emit { state -> state.copy(nextMedias = error) }
    })

    private fun loadNextAbstracts(currentMediaId: String, callRecommendedApi: Boolean) = action({
        // A blank id or a disabled recommended call still goes through setNextMedias with an empty
        // list, so queued items are still shown.
        if (currentMediaId.trim().isNotEmpty() && callRecommendedApi) {
            setNextMedias(
                getNextAbstracts.invoke(currentMediaId).requireData(), currentMediaId
            )

        } else setNextMedias(emptyList(), currentMediaId)
    }, {
        val error = it.toError(errorMapper)
        emit { state -> state.copy(nextMedias = error) }
    })


    private fun loadNextArticles(currentMediaId: String, callRecommendedApi: Boolean) = action({
        if (currentMediaId.trim().isNotEmpty() && callRecommendedApi) {
            setNextMedias(
                getNextArticles.invoke(currentMediaId).requireData(), currentMediaId
            )

        } else setNextMedias(emptyList(), currentMediaId)
    }, {
        val error = it.toError(errorMapper)
        emit { state -> state.copy(nextMedias = error) }
    })

    /**
     * @param currentMediaId
     * @param nextMedias: lista di media ricevuti da remoto
     *
     * 1. Prendiamo la queue da sharedpreferences e controlliamo se è vuota:
     * se lo è, la lista di media che ricevo la metto in autoplay list
     * 2. Se non è vuota
     * in autoplay mettiamo solo i media ricevuti che non sono già nella queue;
     * se il current media id è nella queue, lo rimuoviamo dalla queue salvata
     *
     */
    private suspend fun setNextMedias(nextMedias: List<Media>, currentMediaId: String) {
        val mediaListQueue = prefs.fromJsonKotlinXtoMediaList("playlist_queue")

        if (mediaListQueue.isEmpty()) {
            emit { state -> state.copy(nextMedias = nextMedias.toData()) }
            val nextMediasEncoded = Json.encodeToString(nextMedias)
            prefs.edit().putString("playlist_autoplay", nextMediasEncoded).apply()
        } else {
            val mediaListQueueId = mediaListQueue.map {it.id}
            val nextMediasId = nextMedias.map {it.id}
            val mediaNotInPlaylist = mutableListOf<Media>()
            // Keeps the remote order. Duplicates within nextMedias are kept as well.
            nextMediasId.forEachIndexed { i, mediaId ->
                if (!mediaListQueueId.contains(mediaId)) mediaNotInPlaylist.add(nextMedias[i])
            }

            if (mediaListQueueId.contains(currentMediaId))
                updateMediaQueueList(mediaListQueueId, currentMediaId, mediaListQueue)

            // This uses the queue as read at the start, not the list returned by
            // updateMediaQueueList.
            val mergedMediaList = mediaListQueue + mediaNotInPlaylist
            // Autoplay stores only remote items not already queued, so the queue and autoplay
            // never share an id from this call.
            val nextMediasEncoded = Json.encodeToString(mediaNotInPlaylist)
            prefs.edit().putString("playlist_autoplay", nextMediasEncoded).apply()
            emit { state -> state.copy(nextMedias = mergedMediaList.toData()) }
        }
    }

    private fun getNextMedia(currentMedia: Media): Media? {
        val mediaListQueue = prefs.fromJsonKotlinXtoMediaList("playlist_queue")
        val mediaListAutoPlay = prefs.fromJsonKotlinXtoMediaList("playlist_autoplay")
        val mediaListQueueId = mediaListQueue.map { it.id }

        // Queued items always come before autoplay ones. Finding the current media also removes it
        // from the stored queue as a side effect.
        return if (mediaListQueueId.contains(currentMedia.id)) {
            val updatedQueue = updateMediaQueueList(mediaListQueueId, currentMedia.id, mediaListQueue)
            (updatedQueue + mediaListAutoPlay).firstOrNull()
        } else (mediaListQueue + mediaListAutoPlay).firstOrNull()
    }

    private fun updateMediaQueueList(mediaListQueueId: List<String>, currentMediaId: String, mediaListQueue: List<Media>): List<Media> {
        // Only the first occurrence is removed. When the id is absent, indexOf gives -1 and
        // nothing is filtered.
        val currentMediaPosition = mediaListQueueId.indexOf(currentMediaId)
        val mediaListQueueUpdated = mediaListQueue.filterIndexed { index, _ -> index != currentMediaPosition }
        val mediaListQueueEncoded = Json.encodeToString(mediaListQueueUpdated)
        // apply() writes asynchronously, but later reads of prefs in this process already see the
        // new value.
        prefs.edit().putString("playlist_queue", mediaListQueueEncoded).apply()
        return mediaListQueueUpdated

    }


    private suspend fun pause() {
        // Periodic progress updates stop before the final position is sent.
        disposeProgressJob()
        (state.media.currentOrPrevious() as? Media)?.let {
            sendProgress(it)
        }
        serviceConnection.transportControls.pause()
    }

}
