/*
 * Measures and places ConstraintLayout children by handing the work to a shared Measurer. Reading
 * two Compose states inside measure subscribes the pass to them, so a content change or a flip
 * from MediaAudioConstraintRemeasure reruns measurement. The Measurer must solve sizes in
 * performMeasure before performLayout places the children.
 */
package it.jalbedex.app.core.media_audio.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

class MediaAudioConstraintMeasurePolicy(
    private val contentTracker: MutableState<*>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // Read so that content changes trigger a new measure pass
        contentTracker.value
        // Solves the constraint set against the incoming constraints and layout direction and
        // returns the container size; optimizationLevel goes straight to the solver.
        val size = measurer.performMeasure(
            constraints = constraints,
            layoutDirection = layoutDirection,
            constraintSet = constraintSet,
            measurables = measurables,
            optimizationLevel = optimizationLevel,
        )
        // Read so that remeasure requests trigger a new measure pass
        remeasureRequesterState.value
        return layout(size.width, size.height) {
            with(measurer) {
                // Places the measurables at positions the Measurer computed during performMeasure
                // above, so that call must come first.
                performLayout(measurables)
            }
        }
    }
}
