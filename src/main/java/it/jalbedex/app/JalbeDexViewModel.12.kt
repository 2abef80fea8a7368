package it.jalbedex.app

import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.ViewModel
import it.jalbedex.app.data.error.ErrorMapper
import it.jalbedex.app.domain.ext.Action
import it.jalbedex.app.domain.ext.action
import it.jalbedex.app.domain.ext.fromJsonKotlinXtoMediaList
import it.jalbedex.app.domain.usecase.analytics.AnalyticsEvent
import it.jalbedex.app.domain.usecase.analytics.EAnalyticsProvider
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase
import it.jalbedex.app.domain.usecase.media.GetMediaUseCase
import it.jalbedex.app.entity.abstracts.series.AbstractSeriesDetail
import it.jalbedex.app.entity.datatype.UIEvent
import it.jalbedex.app.entity.datatype.toUIEvent
import it.jalbedex.app.entity.media.MediaId
import it.jalbedex.app.entity.media.hasAudio
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class JalbeDexViewModel(
    private val logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val getMediaUseCase: GetMediaUseCase,
    private val prefs: SharedPreferences,
    private val errorMapper: ErrorMapper,
) : ViewModel() {

    /**
     * With no replay and no buffer, an event emitted while nothing collects is lost.
     */
    private val mutableEventSharedFlow = MutableSharedFlow<UIEvent<JalbeDexEvent>>()

    private fun addAbstractSeriesDetailToQueue(): Action =
        action(
            operation = {
                val currentAbstractSeriesSheet =
                    state.theAbstractSeriesSheet.currentOrPrevious() as AbstractSeriesDetail?

                if (currentAbstractSeriesSheet != null) {
                    // The queue and autoplay lists are read again for every abstract, so each pass
                    // sees what the previous pass wrote.
                    currentAbstractSeriesSheet.abstracts.forEach { abstract ->
                        val queue =
                            prefs.fromJsonKotlinXtoMediaList(key = "playlist_queue")
                                .toMutableList()

                        val autoplay =
                            prefs.fromJsonKotlinXtoMediaList(key = "playlist_autoplay")
                                .toMutableList()

                        val queueMediaIds = queue.map { it.id }
                        val autoplayMediaIds = autoplay.map { it.id }
                        val abstractMedia = getMediaUseCase(MediaId.Abstract(abstract.id))

                        // Abstracts without audio go into neither list.
                        if (!abstractMedia.hasAudio) return@forEach

                        // An abstract already in the queue is removed and not appended again, so a
                        // second call takes it back out.
                        if (queueMediaIds.contains(abstractMedia.id)) {
                            // Already queued: take it out of the queue and move on
                            val index = queueMediaIds.indexOf(abstractMedia.id)
                            // indexOf gives the first match, so only one copy is removed if the
                            // list holds duplicates.
                            queue.filterIndexed { i, _ -> i != index }.also {
                                prefs.edit {
                                    val playlist = Json.encodeToString(it)

                                    putString("playlist_queue", playlist)
                                }
                            }
                            return@forEach
                        } else if (autoplayMediaIds.contains(abstractMedia.id)) {
                            // An abstract found in autoplay is dropped from autoplay and then
                            // falls through to be appended to the queue, which moves it between
                            // the lists.
                            val index = autoplayMediaIds.indexOf(abstractMedia.id)
                            autoplay.filterIndexed { i, _ -> i != index }.also {
                                prefs.edit {
                                    val playlist = Json.encodeToString(it)

                                    putString("playlist_autoplay", playlist)
                                }
                            }
                        }

                        queue.plus(abstractMedia).also {
                            prefs.edit {
                                val playlistJson = Json.encodeToString(it)

                                putString("playlist_queue", playlistJson)
                            }
                        }
                    }

                    // Logged once per series, even when every abstract was skipped or taken out of
                    // the queue.
                    logAnalyticsEventUseCase(
                        AnalyticsEvent.SeriesAddedToQueue,
                        providerType = arrayOf(EAnalyticsProvider.ALL),
                    )
                }

                delay(1000)
                if (state.bottomSheetAbstractSeriesDetailVisible) hideSeriesBottomSheet()
            },
            onError = {
                if (state.bottomSheetAbstractSeriesDetailVisible) hideSeriesBottomSheet()
                mutableEventSharedFlow.emit(
                    JalbeDexEvent.AddToQueueError(
                        errorMapper.map(it),
                    ).toUIEvent(),
                )
            }
        )
}
