/*
 * Renders one tappable filter chip for a search filter list. An outer padded Box sends taps to
 * onFilterClicked with this filter. An inner 48dp rounded card draws a soft shadow, the surface
 * color and a border whose color shows whether the filter is active. Inside, a Row places a
 * thumbnail and a one-line label. The thumbnail picks image or imageDark by the current theme, and
 * its size depends on the Filter subtype.
 */
package it.jalbedex.app.search.ui.filter

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.rememberAsyncImagePainter

import it.jalbedex.app.common.extension.coloredShadow
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.primaryBlack
import it.jalbedex.app.entity.filter.Filter

@Composable
fun FilterItem(
  onFilterClicked: (Filter) -> Unit,
  filter: Filter,
  image: String,
  imageDark: String,
) {
  // Padding comes before clickable, so the 16dp start and 8dp vertical gaps around the chip are
  // outside the touch area.
  Box(
    modifier = Modifier.padding(
      start = 16.dp,
      top = 8.dp,
      bottom = 8.dp
    ).clickable { onFilterClicked(filter) }
  ) {
    // Modifier order matters here. The shadow is drawn before clip, so it is not cut off. The
    // border comes after the background, so it paints on top of it. The final padding only insets
    // the content inside the border.
    Box(
      modifier = Modifier.height(48.dp).coloredShadow(
          alpha = 0.04f,
          color = primaryBlack,
          borderRadius = 8.dp,
          shadowRadius = 4.dp
        )
        .clip(RoundedCornerShape(8.dp))
        .background(MaterialTheme.colors.surface)
        .border(
          1.dp,
          if (filter.isActive) MaterialTheme.colors.primaryVariant
          else MaterialTheme.colors.onSecondary,
          RoundedCornerShape(8.dp)
        )
        .padding(
          start = 8.dp,
          top = 8.dp,
          end = 16.dp,
          bottom = 8.dp
        )
    ) {
      Row(
        Modifier.fillMaxWidth().fillMaxHeight(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
      ) {
        // Category filters get a 32x32 thumbnail and Skill filters a wider 51x32 one. Any other
        // subtype gets no size, so the loaded image sets its own bounds.
        val imageModifier = when (filter) {
          is Filter.Category -> {
            Modifier.clip(RoundedCornerShape(4.dp)).size(32.dp)
          }
          is Filter.Skill -> {
            Modifier.clip(RoundedCornerShape(4.dp)).height(32.dp).width(51.dp)
          }
          else -> Modifier
        }
        // Crop scales the picture to fill the sized box and trims whatever overflows, so both
        // aspect ratios stay filled.
        Image(
          modifier = imageModifier,
          painter = rememberAsyncImagePainter(if (isLight()) image else imageDark),
          contentDescription = "",
          contentScale = ContentScale.Crop
        )
        Spacer(modifier = Modifier.width(8.dp))
        // A single line with an ellipsis shortens long names instead of wrapping, so the text fits
        // the fixed 48dp chip height.
        Text4Books(
          text = filter.name(),
          color = MaterialTheme.colors.backgroundFirst,
          fontSize = 14.sp,
          fontWeight = FontWeight.Medium,
          fontFamily = archivio,
          overflow = TextOverflow.Ellipsis,
          maxLines = 1
        )
      }
    }
  }
}
