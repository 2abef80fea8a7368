/*
 * Keeps one shared composable lambda that draws the close icon. The icon is tinted with the
 * theme's backgroundFirst color when isLight() is true, and white otherwise.
 */
package it.jalbedex.app.statistics.ui

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import it.jalbedex.app.common.R
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.isLight

/**
 * The lambda is a field of an object, so it is created once and every caller reuses that same
 * instance instead of building a new lambda.
 */
object ComposableSingletonsStatisticsSheetContentKt {

  /** Close icon shown in StatisticsSheetContent */
  @JvmField
  internal val lambda1: @Composable () -> Unit = {
    Icon(
      painter = painterResource(id = R.drawable.close),
      contentDescription = "",
      modifier = Modifier,
      tint = if (isLight()) MaterialTheme.colors.backgroundFirst else Color.White,
    )
  }
}
