/*
 * Draws one tappable card for a Path, with a cropped cover image next to its title, an optional
 * subtitle and a row showing a layers icon and the count of active modules. The showDetails and
 * large flags only matter together. When both are true the card is wider and taller, the image is
 * bigger and the subtitle appears; any other combination gives the compact form. The caller
 * supplies the width, and the card takes a fixed margin off it. Preview functions render a mock
 * path inside light and dark themes.
 */
package it.jalbedex.app.discover.ui.paths

import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.R
import it.jalbedex.app.common.extension.coloredShadow
import it.jalbedex.app.common.extension.jalbeDexPainter
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.black10
import it.jalbedex.app.common.theme.blackDark88
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.primaryBlack
import it.jalbedex.app.entity.path.Path

@Composable
fun PathItem(
    path: Path,
    onPathClicked: (Path) -> Unit,
    width: Dp,
    showDetails: Boolean,
    large: Boolean,
) {
  // Card width is width - 16.dp when both flags are set, otherwise width - 77.dp, so a 300dp width
  // gives 284dp or 223dp. Padding comes before clip, background and border, so all three stop 16dp
  // short of the right edge and leave a gap after each card.
  Box(
    modifier = Modifier
      .width(if (showDetails && large) width - 16.dp else width - 77.dp)
      .coloredShadow(
        color = primaryBlack,
        alpha = 0.04f,
        shadowRadius = 8.dp,
        offsetY = 4.dp,
      )
      .padding(end = 16.dp)
      .clip(RoundedCornerShape(10.dp))
      .background(MaterialTheme.colors.surface)
      .border(
        BorderStroke(1.dp, if (isLight()) black10 else blackDark88),
        RoundedCornerShape(10.dp)
      )
  ) {
    // Clip comes before clickable so the click indication stays inside the rounded corners. The
    // height is fixed at 128dp or 104dp, so long text is cut by maxLines and ellipsis and never
    // grows the card.
    Box(
      modifier = Modifier
        .fillMaxWidth()
        .height(height = if (showDetails && large) 128.dp else 104.dp)
        .clip(RoundedCornerShape(10.dp))
        .clickable { onPathClicked(path) }
        .background(MaterialTheme.colors.surface),
      contentAlignment = Alignment.CenterStart
    ) {
      Row(
        modifier = Modifier.padding(16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
      ) {
        // The image size matches the inner height after the Row's 16dp padding on top and bottom:
        // 104 - 32 = 72dp in compact form and 128 - 32 = 96dp in expanded form.
        Box(
          modifier = Modifier
            .size(if (showDetails && large) 96.dp else 72.dp)
            .clip(RoundedCornerShape(4.dp)),
          contentAlignment = Alignment.CenterStart
        ) {
          // Crop fills the square and cuts off any overflow. With a null contentDescription the
          // image is treated as decorative.
          Image(
            modifier = Modifier.fillMaxSize(),
            painter = jalbeDexPainter(path.image),
            contentDescription = null,
            contentScale = ContentScale.Crop
          )
        }
        Spacer(Modifier.width(16.dp))
        Column(
          verticalArrangement = Arrangement.Center,
          horizontalAlignment = Alignment.Start
        ) {
          // The title is limited to two lines and ends with an ellipsis when it is longer.
          Text4Books(
            text = path.title,
            color = MaterialTheme.colors.backgroundFirst,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = archivio,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
          )
          // The subtitle uses the same combined condition as the sizes, so it only appears in the
          // larger layout that has room for it.
          if (showDetails && large) {
            Spacer(Modifier.height(5.dp))
            Text4Books(
              text = path.subtitle,
              color = MaterialTheme.colors.secondary,
              fontSize = 12.sp,
              fontWeight = FontWeight.Normal,
              fontFamily = archivio,
              textAlign = TextAlign.Start,
              lineHeight = 20.sp,
              overflow = TextOverflow.Ellipsis,
              maxLines = 2
            )
          }
          // The weighted spacer takes whatever height is left in the column, which pushes the
          // module count row below the title and subtitle.
          Spacer(Modifier.weight(1f))
          Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
          ) {
            Image(
              painter = painterResource(R.drawable.layers_module),
              contentDescription = "",
              colorFilter = ColorFilter
                .tint(MaterialTheme.colors.primaryVariant)
            )
            Spacer(Modifier.width(6.dp))
            // activePathModules is turned into a String before it is put into the format
            // placeholder of the module count resource.
            Text4Books(
              text = stringResource(
                R.string.COMMON_b2b_module_count,
                path.activePathModules.toString()
              ),
              color = MaterialTheme.colors.secondary,
              fontSize = 12.sp,
              fontWeight = FontWeight.Normal,
              fontFamily = archivio,
              textAlign = TextAlign.Start
            )
          }
        }
      }
    }
  }
}

/**
 * The sample uses a 300dp width with large = false, so the compact form is shown even though
 * showDetails is true: 223dp wide, 104dp tall and with no subtitle.
 */
@Preview(
  showBackground = true,
  name = "Path Item",
  device = "spec:width=411dp,height=891dp",
)
@Composable
fun PathItemPreview() {
  val path = Path.mock()
  PathItem(
    path = path, onPathClicked = {},
    width = 300.dp,
    large = false,
    showDetails = true
  )
}

/**
 * Light previews render the same sample twice, once at the default size and once as a 640x360dp
 * landscape frame, inside JalbeDexTheme with darkTheme set to false.
 */
@Preview(name = "PathItem_Light_PortMedium", uiMode = UI_MODE_NIGHT_NO)
@Preview(name = "PathItem_Light_Landscape", uiMode = UI_MODE_NIGHT_NO, widthDp = 640, heightDp = 360)
@Composable
private fun PathItemLightPreview(){
  JalbeDexTheme(
    darkTheme = false,
    content = { PathItemPreview() }
  )
}

/**
 * These dark previews mirror the light ones with darkTheme set to true, so the border and text
 * colours can be compared in both modes.
 */
@Preview(name = "PathItem_Dark_PortMedium", uiMode = UI_MODE_NIGHT_YES)
@Preview(name = "PathItem_Dark_Landscape", uiMode = UI_MODE_NIGHT_YES, widthDp = 640, heightDp = 360)
@Composable
private fun PathItemDarkPreview(){
  JalbeDexTheme(
    darkTheme = true,
    content = { PathItemPreview() }
  )
}
