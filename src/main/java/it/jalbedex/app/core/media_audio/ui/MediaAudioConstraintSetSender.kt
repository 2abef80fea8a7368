/*
 * Acts as a callback that turns the layout scope's current container into a raw constraint set and
 * routes it to the start/end states or a channel.
 */
package it.jalbedex.app.core.media_audio.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

class MediaAudioConstraintSetSender(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {

    // Seeds start and end with the first set; later sets are queued on the channel.
    override fun invoke() {
        val rawConstraintSet = RawConstraintSet(scope.containerObject.clone())
        // Either state still being null means no set has been seeded yet.
        if (start.value == null || end.value == null) {
            start.value = rawConstraintSet
            end.value = start.value
        } else {
            // trySend never suspends; if the channel cannot take the set, the ignored result means
            // the set is dropped.
            channel.trySend(rawConstraintSet)
        }
    }
}
