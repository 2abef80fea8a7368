/*
 * Stacks its children vertically and records the stack's size in shared state, which the pager
 * page reads to offset its content.
 */
package it.jalbedex.app.common.compose.collapse

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize

internal class TabMeasurePolicy(
    private val tabSize: MutableState<IntSize>
): MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Each child is measured with the parent's full constraints, independent of its siblings.
        val placeables = measurables.map {
            it.measure(constraints)
        }
        // Width is that of the widest child; with no children, both width and height are 0.
        val tabWidth = placeables.maxOfOrNull {
            it.width
        } ?: 0
        val tabHeight = placeables.sumOf {
            it.height
        }
        // Records the measured size so the pager content can be offset by it
        tabSize.value = IntSize(
            width = tabWidth,
            height = tabHeight
        )
        return layout(
            width = tabWidth,
            height = tabHeight
        ) {
            // Each child sits directly under the previous one; for example, heights 48 and 2 put
            // the second child at y = 48.
            var yPosition = 0

            placeables.forEach {
                it.place(
                    x = 0,
                    y = yPosition
                )
                yPosition += it.height
            }
        }
    }
}
