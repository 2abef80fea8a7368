/*
 * Defines two fixed ReadBottomBar instances built from Media.mock(), Like feedback, a page count
 * of ten and no-op callbacks. The two differ only in isListening, so both the listening and the
 * idle form of the bar are available from the same inputs.
 */
package it.jalbedex.app.mediaread.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import it.jalbedex.app.entity.feedback.Feedback
import it.jalbedex.app.entity.media.Media

internal object ComposableSingletonsReadBottomBar {
    @JvmField
    val lambda1: @Composable () -> Unit =
        @Composable {
            // isListening is true here; onStopRecording does nothing and onPlayStopTTS ignores its
            // argument, so interacting with this bar changes nothing.
            ReadBottomBar(
                feedback = Feedback.Like,
                readPagesState = rememberReadPagesState(),
                modifier = Modifier.fillMaxWidth(),
                media = Media.mock(),
                isListening = true,
                onStopRecording = {},
                onPlayStopTTS = { _ -> },
                pageCount = 10
            )
        }

    @JvmField
    val lambda2: @Composable () -> Unit =
        @Composable {
            // Same arguments as lambda1 except that isListening is false.
            ReadBottomBar(
                feedback = Feedback.Like,
                readPagesState = rememberReadPagesState(),
                modifier = Modifier.fillMaxWidth(),
                media = Media.mock(),
                isListening = false,
                onStopRecording = {},
                onPlayStopTTS = { _ -> },
                pageCount = 10
            )
        }
}
