/*
 * Lays out children in a fixed number of rows, dealing them round-robin so that child i goes to
 * row i % rows. Each row is packed left to right and the rows are stacked top to bottom. Every
 * child is measured once with the parent's constraints, and those sizes give both the grid's
 * overall size and each row's vertical offset.
 */
package it.jalbedex.app.common.compose.grid

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import kotlin.math.max

@Composable
fun StaggeredGrid(
    modifier: Modifier = Modifier,
    rows: Int = 3,
    content: @Composable () -> Unit,
) {
    // The policy is rebuilt only when rows changes. rows must be positive, because with any
    // children index % rows would throw for zero.
    val measurePolicy =
        remember(rows) {
            MeasurePolicy { measurables, constraints ->
                val rowWidths = IntArray(rows) { 0 } // Keep track of the width of each row
                val rowHeights = IntArray(rows) { 0 } // Keep track of the height of each row
                val placeables =
                    measurables.mapIndexed { index, measurable ->
                        val placeable = measurable.measure(constraints)
                        val row = index % rows // Assign items to rows in turn
                        rowWidths[row] += placeable.width
                        rowHeights[row] = max(rowHeights[row], placeable.height)
                        placeable
                    }

                // For example, with rows = 3 and six children each 40 wide, every row is 80 wide,
                // so gridWidth is 80 unless the constraints clamp it.
                val gridWidth =
                    rowWidths
                        .maxOrNull()
                        ?.coerceIn(constraints.minWidth, constraints.maxWidth) ?: constraints.minWidth
                val gridHeight =
                    rowHeights.sum().coerceIn(constraints.minHeight, constraints.maxHeight)

                // Each row starts at the summed heights of the rows above it. Row heights 30, 50
                // and 20 give offsets 0, 30 and 80, and gridHeight is 100.
                val rowOffsets = IntArray(rows) { 0 }
                for (i in 1 until rows) {
                    rowOffsets[i] = rowOffsets[i - 1] + rowHeights[i - 1]
                }

                layout(gridWidth, gridHeight) {
                    val rowXPositions = IntArray(rows) { 0 }
                    placeables.forEachIndexed { index, placeable ->
                        val row = index % rows
                        val x = rowXPositions[row]
                        val y = rowOffsets[row]
                        placeable.place(x, y)
                        // Moving this row's cursor places the row's next child directly after this
                        // one.
                        rowXPositions[row] += placeable.width
                    }
                }
            }
        }

    Layout(
        content = content,
        modifier = modifier,
        measurePolicy = measurePolicy,
    )
}
