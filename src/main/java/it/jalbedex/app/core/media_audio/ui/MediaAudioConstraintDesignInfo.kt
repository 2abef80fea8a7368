/*
 * Exposes a ConstraintLayout Measurer through Compose semantics, as a lambda applied to a
 * semantics receiver, so design tooling can read the solved layout.
 */
package it.jalbedex.app.core.media_audio.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class MediaAudioConstraintDesignInfo(
    private val measurer: Measurer,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(properties: SemanticsPropertyReceiver) {
        with(properties) {
            designInfoProvider = measurer
        }
    }
}
