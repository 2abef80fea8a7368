package it.jalbedex.app.common.compose.collapse

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize

internal class TabMeasurePolicy(
    private val tabSize: MutableState<IntSize>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // Each child gets the full parent constraints, not the space left after earlier children.
        val placeables = measurables.map { it.measure(constraints) }
        val width = placeables.sumOf { it.width }
        val height = placeables.sumOf { it.height }
        // Tab heights of 48 and 40px store a height of 88.
        tabSize.value = IntSize(width, height)
        return layout(width, height) {
            // Children stack top to bottom in list order, all at x zero.
            var accumulatedHeight = 0
            placeables.forEach { placeable ->
                placeable.place(0, accumulatedHeight)
                accumulatedHeight += placeable.height
            }
        }
    }
}
