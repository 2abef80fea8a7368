/*
 * Turns one-off media audio UI events into Android side effects through the held context: a share
 * event runs a share action with its text, and a feedback error shows an error toast.
 */
package it.jalbedex.app.core.media_audio.ui

import android.content.Context
import it.jalbedex.app.common.context.ContextAction
import it.jalbedex.app.common.extension.errorToast
import it.jalbedex.app.common.extension.execute
import it.jalbedex.app.core.media_audio.data.MediaAudioEvent

internal class MediaAudioEventHandler(
    private val context: Context
) {

    suspend operator fun invoke(event: MediaAudioEvent) {
        when (event) {
            is MediaAudioEvent.Share -> context.execute(ContextAction.Share(event.text))
            is MediaAudioEvent.FeedbackError -> context.errorToast(event.error)
        }
    }
}
