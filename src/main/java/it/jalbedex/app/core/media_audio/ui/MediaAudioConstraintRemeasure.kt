/*
 * Requests a ConstraintLayout remeasure by flipping the state the measure policy reads.
 */
package it.jalbedex.app.core.media_audio.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

class MediaAudioConstraintRemeasure(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl,
) : () -> Unit {
    override fun invoke() {
        // Toggling always changes the value, so every call invalidates readers even when called
        // repeatedly.
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.setKnownDirty(true)
    }
}
