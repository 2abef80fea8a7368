/*
 * Wraps a Measurer and its measurables as a placement lambda, so that when it is invoked,
 * performLayout places each measurable in the given placement scope.
 */
package it.jalbedex.app.core.media_audio.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

class MediaAudioConstraintPlacement(
    private val measurer: Measurer,
    private val measurables: List<Measurable>
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        with(measurer) { placementScope.performLayout(measurables) }
    }
}
