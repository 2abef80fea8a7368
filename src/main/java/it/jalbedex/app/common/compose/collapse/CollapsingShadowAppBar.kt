/*
 * Draws a top app bar over a dark backdrop whose opacity follows the collapsing toolbar's
 * progress. The backdrop's alpha is one minus that progress, and the title is shown only at
 * progress zero.
 */
package it.jalbedex.app.common.compose.collapse

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.compose.statusbar.StatusBarSpacer
import it.jalbedex.app.common.compose.topappbar.JalbeDexTopAppBar
import it.jalbedex.app.common.compose.topappbar.IconType
import it.jalbedex.app.common.theme.blackDark
import me.onebone.toolbar.CollapsingToolbarScaffoldState

@Composable
fun CollapsingShadowAppBar(
  collapsingState: CollapsingToolbarScaffoldState,
  title: String,
  color: Color = Color.White,
  type: IconType = IconType.Close,
  onNavigationClicked: () -> Unit,
) {
  // IntrinsicSize.Min sizes this Box to the Column's intrinsic height, so the backdrop's
  // fillMaxHeight matches the bar rather than stretching further.
  Box(
    modifier = Modifier
      .fillMaxWidth()
      .height(IntrinsicSize.Min)
  ) {
    // Dark shadow that fades out as the toolbar collapses
    Box(
      modifier = Modifier
        .fillMaxWidth()
        .fillMaxHeight()
        .alpha(1f - collapsingState.toolbarState.progress)
    ) {
      // Alpha set on the parent scales this fill, so progress 0.25 gives an opacity of 0.75.
      Box(
        modifier = Modifier
          .fillMaxSize()
          .background(blackDark)
      )
    }
    // Placed after the backdrop so it draws on top of it inside the Box.
    Column(modifier = Modifier.fillMaxWidth()) {
      StatusBarSpacer()
      // Any progress other than exactly 0f passes an empty title, and the transparent background
      // lets the backdrop show through.
      JalbeDexTopAppBar(
        title = if (collapsingState.toolbarState.progress == 0f) title else "",
        textSize = 14.sp,
        type = type,
        backgroundColor = Color.Transparent,
        contentColor = color,
        onNavigationClicked = onNavigationClicked
      )
    }
  }
}
