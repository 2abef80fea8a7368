/*
 * Draws a single series as a card with a fixed aspect ratio. The card is a Box sized from the
 * caller's width, with a shadow, a rounded border and a click handler, and it holds two stacked
 * full-size images: a light or dark placeholder drawable underneath and the series image on top.
 * The rest of the file renders the card and the theme as Android Studio previews across several
 * Pixel device profiles.
 */
package it.jalbedex.app.discover.ui.series

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import it.jalbedex.app.common.R
import it.jalbedex.app.common.extension.coloredShadow
import it.jalbedex.app.common.extension.jalbeDexPainter
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.primaryBlack
import it.jalbedex.app.entity.abstracts.series.AbstractSeries

/**
 * The card has no size of its own: the width comes from the caller and the height is always 0.68
 * of it, so a 300.dp width gives a 204.dp tall card. A click reports the same abstractSeries that
 * was rendered.
 */
@Composable
fun SeriesItem(
  abstractSeries: AbstractSeries,
  onAbstractSeriesClicked: (AbstractSeries) -> Unit,
  width: Dp,
) {
  // Modifiers apply in order, so the size is fixed before the shadow, border and click area, and
  // all three share the same bounds of width by 0.68 width. The border colour follows
  // MaterialTheme.colors.onSecondary of the enclosing theme.
  Box(
    modifier = Modifier
      .width(width)
      .height(width * 0.68f)
      .coloredShadow(primaryBlack, alpha = 0.04f, shadowRadius = 8.dp, offsetY = 4.dp)
      .border(
        BorderStroke(1.dp, MaterialTheme.colors.onSecondary),
        shape = RoundedCornerShape(8.dp),
      )
      .clickable { onAbstractSeriesClicked(abstractSeries) },
    contentAlignment = Alignment.TopStart,
  ) {
    // Placeholder background shown beneath the series image
    Image(
      painter = painterResource(
        if (isLight()) R.drawable.background_loader
        else R.drawable.background_loader_dark
      ),
      contentDescription = null,
      contentScale = ContentScale.Crop,
      modifier = Modifier
        .fillMaxSize()
        .clip(RoundedCornerShape(8.dp)),
    )
    // Declared after the placeholder, so it is drawn on top of it. The matching fillMaxSize, Crop
    // and 8.dp clip keep both layers inside the same rounded outline as the border.
    Image(
      painter = jalbeDexPainter(abstractSeries.image),
      contentDescription = null,
      contentScale = ContentScale.Crop,
      modifier = Modifier
        .fillMaxSize()
        .clip(RoundedCornerShape(8.dp)),
    )
  }
}

/////////////////////
// Previews
/////////////////////

/**
 * Description of the Composable preview for android studio.
 *
 */
@Preview(
  name = "Square",
  apiLevel = 29,
  widthDp = 300,
  heightDp = 300,
)
@Preview(
  name = "Square",
  device = Devices.PIXEL_4_XL,
)
@Preview(
  name = "Square",
  device = Devices.PIXEL_4,
)
@Preview(
  name = "Square",
  device = Devices.PIXEL_3,
)
@Preview(
  name = "Square",
  device = Devices.PIXEL_4A,
)
@Preview(
  name = "Square",
  device = Devices.PIXEL_3A,
)
@Preview(
  name = "Square",
  device = Devices.PIXEL_3A_XL,
)
@Preview(
  name = "Square",
  device = Devices.PIXEL,
)
@Preview(
  name = "Square",
  device = Devices.PIXEL_XL,
)
@Preview(
  name = "Square",
  device = Devices.PIXEL_2,
)
@Preview(
  name = "Square",
  device = Devices.PIXEL_2_XL,
)
@Composable
internal fun SeriesItemPreview() {
  // AbstractSeries.mock supplies the sample series, so the preview needs no loaded data.
  val series = AbstractSeries.mock()
  // A 300.dp width matches the 300 by 300 square preview and gives a 204.dp tall card, leaving
  // empty space below it.
  SeriesItem(
    abstractSeries = series,
    onAbstractSeriesClicked = {},
    width = 300.dp,
  )
}

/**
 * Description of the Composable preview for android studio.
 *
 */
@Preview(
  name = "Square",
  apiLevel = 29,
  widthDp = 300,
  heightDp = 300,
  uiMode = Configuration.UI_MODE_TYPE_NORMAL or Configuration.UI_MODE_NIGHT_NO,
)
@Preview(
  name = "PixelXL - Light",
  device = Devices.PIXEL_2_XL,
  uiMode = Configuration.UI_MODE_TYPE_NORMAL or Configuration.UI_MODE_NIGHT_NO,
)
@Preview(
  name = "Pixel2 - Light",
  device = Devices.PIXEL_2,
  uiMode = Configuration.UI_MODE_TYPE_NORMAL or Configuration.UI_MODE_NIGHT_NO,
)
@Preview(
  name = "PixelXL - Light",
  device = Devices.PIXEL_2_XL,
  uiMode = Configuration.UI_MODE_TYPE_NORMAL or Configuration.UI_MODE_NIGHT_NO,
)
@Preview(
  name = "Pixel2 - Light",
  device = Devices.PIXEL_2,
  uiMode = Configuration.UI_MODE_TYPE_NORMAL or Configuration.UI_MODE_NIGHT_NO,
)
@Composable
private fun SeriesItemLightPreview() {
  // darkTheme = false selects the light variant of JalbeDexTheme directly, independent of the
  // UI_MODE_NIGHT_NO flag on the annotations above.
  JalbeDexTheme(darkTheme = false) {
  }
}

/**
 * Description of the Composable preview for android studio.
 *
 */
@Preview(
  name = "Square",
  apiLevel = 29,
  widthDp = 300,
  heightDp = 300,
  uiMode = Configuration.UI_MODE_TYPE_NORMAL or Configuration.UI_MODE_NIGHT_YES,
)
@Preview(
  name = "PixelXL - Dark",
  device = Devices.PIXEL_2_XL,
  uiMode = Configuration.UI_MODE_TYPE_NORMAL or Configuration.UI_MODE_NIGHT_YES,
)
@Preview(
  name = "Pixel2 - Dark",
  device = Devices.PIXEL_2,
  uiMode = Configuration.UI_MODE_TYPE_NORMAL or Configuration.UI_MODE_NIGHT_YES,
)
@Preview(
  name = "PixelXL - Dark",
  device = Devices.PIXEL_2_XL,
  uiMode = Configuration.UI_MODE_TYPE_NORMAL or Configuration.UI_MODE_NIGHT_YES,
)
@Preview(
  name = "Pixel2 - Dark",
  device = Devices.PIXEL_2,
  uiMode = Configuration.UI_MODE_TYPE_NORMAL or Configuration.UI_MODE_NIGHT_YES,
)
@Composable
private fun SeriesItemDarkPreview() {
  // darkTheme = true selects the dark variant directly, matching the UI_MODE_NIGHT_YES flag set on
  // each preview annotation.
  JalbeDexTheme(darkTheme = true) {
  }
}
