/*
 * A constrain block for ConstraintLayout that places a composable directly under the box image.
 */
package it.jalbedex.app.core.media_audio.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class MediaAudioBoxImageConstraint(
    private val boxImage: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
  override fun invoke(constrainScope: ConstrainScope) {
    // Only the vertical position is set here.
    constrainScope.top.linkTo(anchor = boxImage.bottom)
  }
}
