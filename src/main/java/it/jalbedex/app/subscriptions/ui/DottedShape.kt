/*
 * Builds a dashed vertical outline by splitting the height into equal slots about one step tall
 * and filling the upper half of each slot across the full width.
 */
package it.jalbedex.app.subscriptions.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

internal data class DottedShape(
  val step: Dp
) : Shape {

  override fun createOutline(
    size: Size,
    layoutDirection: LayoutDirection,
    density: Density
  ): Outline  {

    val path = Path()
    with(density) {
      val stepPx = step.toPx()
      // Rounds to the nearest slot count. A 100px height with a 30px step gives 3 dashes in 33.3px
      // slots, each dash 16.7px tall. Below half a step the count is 0, so no rect is added.
      val dashes: Int = (size.height / stepPx).roundToInt()
      val height = size.height / dashes

      // each dash covers the upper half of its slot
      for (i in 0 until dashes) {
        path.addRect(Rect(offset = Offset(0.0f, height * i), size = Size(size.width, height / 2)))
      }
    }
    path.close()
    return Outline.Generic(path)
  }
}
