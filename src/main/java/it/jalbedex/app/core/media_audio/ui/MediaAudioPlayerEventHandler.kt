/*
 * Reacts to player events by advancing the media audio screen when a track ends: it either moves
 * to the next media or marks playback complete. Other player events are ignored.
 */
package it.jalbedex.app.core.media_audio.ui

import androidx.compose.runtime.State
import it.jalbedex.app.core.media_audio.data.MediaAudioAction
import it.jalbedex.app.core.media_audio.data.MediaAudioState
import it.jalbedex.app.core.media_audio.data.MediaAudioViewModel
import it.jalbedex.app.entity.media.mediaId
import it.jalbedex.app.player.controller.PlayerEvent

internal class MediaAudioPlayerEventHandler(
    private val viewModel: MediaAudioViewModel,
    private val stateDelegate: State<MediaAudioState>,
) {

    suspend operator fun invoke(event: PlayerEvent) {
        when (event) {
            is PlayerEvent.AudioEnded -> {
                val audioEnded = event.currentMedia
                val nextMedia = event.nextMedia
                // Reads the state when the event arrives, so the check uses the media loaded now.
                val state = stateDelegate.value
                val mediaCurrent = state.media.dataOrNull()
                // End events for media no longer shown are ignored: if A ends while A is current,
                // next B dispatches SetMedia(B), no next dispatches AudioCompleted, and if C is
                // current nothing happens.
                if (mediaCurrent?.mediaId == audioEnded.mediaId) {
                    if (nextMedia != null) {
                        viewModel.dispatch(MediaAudioAction.SetMedia(nextMedia))
                    } else {
                        viewModel.dispatch(MediaAudioAction.AudioCompleted)
                    }
                }
            }
            else -> Unit
        }
    }
}
