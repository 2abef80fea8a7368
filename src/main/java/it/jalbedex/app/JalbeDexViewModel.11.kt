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
import it.jalbedex.app.entity.media.MediaId
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class JalbeDexViewModel(
    internal val logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val getMediaUseCase: GetMediaUseCase,
    private val prefs: SharedPreferences,
    private val errorMapper: ErrorMapper
) : ViewModel() {

    /**
     * With no replay or buffer, events emitted while nothing collects are dropped.
     */
    internal val mutableEventSharedFlow: MutableSharedFlow<UIEvent<JalbeDexEvent>> = MutableSharedFlow()

    // Removes the current update from the queue if it is already there;
    // otherwise takes it out of autoplay and appends it to the queue.
    private fun addTheUpdateToQueue(): Action = action(
        block = {
            val update = state.theUpdateSheet.currentOrPrevious()
            val list = prefs.fromJsonKotlinXtoMediaList("playlist_queue").toMutableList()
            val autoplay = prefs.fromJsonKotlinXtoMediaList("playlist_autoplay").toMutableList()

            if (update != null) {

                val listIds = list.map { it.id }
                val autoplayIds = autoplay.map { it.id }
                // Ids are compared against the fetched media's id, not the raw update id.
                val media = getMediaUseCase(MediaId.TheUpdate(update.id))

                // Toggle: a media already queued is removed instead of added. Only its first
                // occurrence goes, because indexOf gives a single index.
                if (listIds.contains(media.id)) {
                    val index = listIds.indexOf(media.id)
                    prefs
                        .edit()
                        .putString(
                            "playlist_queue",
                            Json.encodeToString(list.filterIndexed { i, _ -> i != index })
                        )
                        .apply()
                } else {
                    // Taking the media out of autoplay first keeps it from sitting in both lists.
                    // This write and the queue write are separate commits, not one atomic edit.
                    if (autoplayIds.contains(media.id)) {
                        val index = autoplayIds.indexOf(media.id)
                        prefs
                            .edit()
                            .putString(
                                "playlist_autoplay",
                                Json.encodeToString(autoplay.filterIndexed { i, _ -> i != index })
                            )
                            .apply()
                    }
                    prefs
                        .edit()
                        .putString("playlist_queue", Json.encodeToString(list + media))
                        .apply()

                    // Logged only when the media is added, never on removal.
                    logAnalyticsEventUseCase(AnalyticsEvent.UpdateAddedToQueue, EAnalyticsProvider.ALL)
                }
            }

            delay(1000L)

            if (state.bottomSheetTheUpdateVisible) {
                hideTheUpdateBottomSheet()
            }
        },
        errorBlock = { e ->
            if (state.bottomSheetTheUpdateVisible) {
                // The sheet is closed on failure too, before the error event is emitted.
                hideTheUpdateBottomSheet()
            }
            mutableEventSharedFlow.emit((JalbeDexEvent.AddToQueueError(errorMapper.map(e))).toUIEvent())
        }
    )
}
