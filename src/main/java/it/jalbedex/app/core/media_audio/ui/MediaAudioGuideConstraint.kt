/*
 * A constrain block that centres a composable on a horizontal guideline and stretches its anchors
 * across the parent's full width.
 */
package it.jalbedex.app.core.media_audio.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

internal class MediaAudioGuideConstraint(
    private val guideLineFromStart: ConstraintLayoutBaseScope.HorizontalAnchor
) : Function1<ConstrainScope, Unit> {
  override fun invoke(constrainScope: ConstrainScope) {
    // Tying top and bottom to the same anchor centres the item vertically on that line instead of
    // stretching it.
    constrainScope.top.linkTo(anchor = guideLineFromStart)
    constrainScope.bottom.linkTo(anchor = guideLineFromStart)
    constrainScope.start.linkTo(anchor = constrainScope.parent.start)
    constrainScope.end.linkTo(anchor = constrainScope.parent.end)
  }
}
