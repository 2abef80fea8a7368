package it.jalbedex.app

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import it.jalbedex.app.data.error.ErrorMapper
import it.jalbedex.app.domain.ext.Action
import it.jalbedex.app.domain.ext.action
import it.jalbedex.app.domain.ext.fromJsonKotlinXtoMediaList
import it.jalbedex.app.domain.usecase.analytics.AnalyticsEvent
import it.jalbedex.app.domain.usecase.analytics.EAnalyticsProvider
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase
import it.jalbedex.app.domain.usecase.media.GetMediaUseCase
import it.jalbedex.app.entity.datatype.UIEvent
import it.jalbedex.app.entity.datatype.toUIEvent
import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.media.getAudioUrl
import it.jalbedex.app.entity.media.getMediaId
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Holds the add-to-queue action for the current abstract or article and reports its failures
 * through a one-off event flow.
 */
class JalbeDexViewModel(
    private val logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val errorMapper: ErrorMapper,
    private val getMediaUseCase: GetMediaUseCase,
    private val prefs: SharedPreferences,
): ViewModel() {

    /**
     * With no replay, an event emitted while nothing collects is dropped rather than kept for a
     * later collector.
     */
    private val mutableEventSharedFlow = MutableSharedFlow<UIEvent<JalbeDexEvent>>()

    /// Private action
    ///
    /// This will remove the current article or abstract from the playlist queue if it is already queued,
    /// otherwise add it to the queue, taking it out of the autoplay list if it is there
    private fun addToQueue(): Action =
        action(
            {
                // The abstract and article branches differ only in the sheet they read, the Media
                // wrapper and the analytics event.
                if (getState().itemIsAbstract) {
                    val article = getState().abstractSheet.currentOrPrevious()
                    val playlistQueue = fromJsonKotlinXtoMediaList(prefs, "playlist_queue")
                        .toMutableList()
                    val playlistAutoplay = fromJsonKotlinXtoMediaList(prefs, "playlist_autoplay")
                        .toMutableList()

                    val playlistQueueIds = playlistQueue.map { it.id }
                    val playlistAutoplayIds = playlistAutoplay.map { it.id }
                    // A null current item changes no playlist, but the one-second delay and the
                    // sheet hiding below still run.
                    article?.let {
                        // Stored media needs a playable URL, so a missing one is fetched first; a
                        // failure there goes to the error handler before any playlist is written.
                        val media = if (it.audio.url == null) {
                            val audioMedia = getMediaUseCase(it.getMediaId())
                            val updatedArticle = it.copy(audio = it.audio.copy(url = audioMedia.getAudioUrl()))
                            Media.AbstractMedia(updatedArticle.toAbstractDetail())
                        } else Media.AbstractMedia(it.toAbstractDetail())
                        // Toggle rule: an item already queued is only removed, while an item in
                        // autoplay is moved from autoplay into the queue.
                        when {
                            media.id in playlistQueueIds -> {
                                // Only the first entry with this id is removed, so a duplicate id
                                // further down the list stays queued.
                                val indexToRemove = playlistQueueIds.indexOf(media.id)
                                val updatedPlaylistQueue = playlistQueue.filterIndexed { index, _ ->
                                    index != indexToRemove
                                }
                                prefs.edit()
                                    .putString(
                                        "playlist_queue",
                                        Json.encodeToString(updatedPlaylistQueue),
                                    )
                                    .apply()
                                // Leaves only the let block, so a removal skips the append and the
                                // analytics call but not the delay.
                                return@let
                            }
                            // Falls through to the append below, so the item ends up in the queue
                            // and no longer in autoplay.
                            media.id in playlistAutoplayIds -> {
                                val indexToRemove = playlistAutoplayIds.indexOf(media.id)
                                val updatedPlaylistAutoplay = playlistAutoplay.filterIndexed { index, _ ->
                                    index != indexToRemove
                                }
                                prefs.edit()
                                    .putString(
                                        "playlist_autoplay",
                                        Json.encodeToString(updatedPlaylistAutoplay),
                                    )
                                    .apply()
                            }
                        }
                        // The queue read at the start is unchanged on this path, so appending to
                        // it cannot bring back a removed entry. Example: a queue of [A, B] becomes
                        // [A, B, C].
                        val updatedPlaylistQueue = playlistQueue + media
                        // apply() updates the in-memory preferences at once and writes to disk in
                        // the background.
                        prefs.edit()
                            .putString(
                                "playlist_queue",
                                Json.encodeToString(updatedPlaylistQueue),
                            )
                            .apply()
                        logAnalyticsEventUseCase(
                            AnalyticsEvent.BookAddedToQueue,
                            EAnalyticsProvider.ALL,
                        )
                    }
                } else {
                    val article = getState().articleSheet.currentOrPrevious()
                    val playlistQueue = fromJsonKotlinXtoMediaList(prefs, "playlist_queue")
                        .toMutableList()
                    val playlistAutoplay = fromJsonKotlinXtoMediaList(prefs, "playlist_autoplay")
                        .toMutableList()

                    val playlistQueueIds = playlistQueue.map { it.id }
                    val playlistAutoplayIds = playlistAutoplay.map { it.id }
                    article?.let {
                        val media = if (it.audio.url == null) {
                            val audioMedia = getMediaUseCase(it.getMediaId())
                            val updatedArticle = it.copy(audio = it.audio.copy(url = audioMedia.getAudioUrl()))
                            Media.ArticleMedia(updatedArticle.toArticleDetail())
                        } else Media.ArticleMedia(it.toArticleDetail())
                        when {
                            media.id in playlistQueueIds -> {
                                val indexToRemove = playlistQueueIds.indexOf(media.id)
                                val updatedPlaylistQueue = playlistQueue.filterIndexed { index, _ ->
                                    index != indexToRemove
                                }
                                prefs.edit()
                                    .putString(
                                        "playlist_queue",
                                        Json.encodeToString(updatedPlaylistQueue),
                                    )
                                    .apply()
                                return@let
                            }
                            media.id in playlistAutoplayIds -> {
                                val indexToRemove = playlistAutoplayIds.indexOf(media.id)
                                val updatedPlaylistAutoplay = playlistAutoplay.filterIndexed { index, _ ->
                                    index != indexToRemove
                                }
                                prefs.edit()
                                    .putString(
                                        "playlist_autoplay",
                                        Json.encodeToString(updatedPlaylistAutoplay),
                                    )
                                    .apply()
                            }
                        }
                        val updatedPlaylistQueue = playlistQueue + media
                        prefs.edit()
                            .putString(
                                "playlist_queue",
                                Json.encodeToString(updatedPlaylistQueue),
                            )
                            .apply()
                        logAnalyticsEventUseCase(
                            AnalyticsEvent.ArticleAddedToQueue,
                            EAnalyticsProvider.ALL,
                        )
                    }
                }
                // The sheet hides one second after the change, and only if it is still visible by
                // then.
                delay(1000L)
                if (getState().bottomSheetVisible) hideBottomSheet()
            },
            { throwable ->
                if (getState().bottomSheetVisible) hideBottomSheet()
                // The error is mapped before it is emitted, so collectors get the mapper's form
                // and not the raw throwable.
                mutableEventSharedFlow.emit(JalbeDexEvent
                    .AddToQueueError(errorMapper.map(throwable))
                    .toUIEvent()
                )
            }
        )

}
