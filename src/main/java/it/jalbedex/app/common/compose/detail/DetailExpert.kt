/*
 * Draws one tappable row for an expert: a round avatar, a single line reading the recommended
 * label followed by the expert's name in bold, a single line of description, and a trailing arrow.
 * The avatar loads asynchronously from expert.image. If that load fails, the logo drawable is
 * shown instead, inset, fitted and tinted with the primary color. A tap anywhere in the row hands
 * the same expert back through onClick. Three previews show a mock expert, once without a theme
 * and once each in the light and dark themes.
 */
package it.jalbedex.app.common.compose.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

import it.jalbedex.app.common.R
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.Black40
import it.jalbedex.app.common.theme.BlackDark96
import it.jalbedex.app.common.theme.surfaceSelected
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.entity.expert.Expert

@Composable
fun DetailExpert(
  expert: Expert,
  onClick: (Expert) -> Unit,
  values: PaddingValues = PaddingValues(0.dp)
) {
  // Because clickable comes before padding, the click and ripple area covers the padding supplied
  // through values, and that padding only insets the content.
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .clickable { onClick(expert) }
      .padding(values),
    verticalAlignment = Alignment.CenterVertically
  ) {
    // On a failed load the error drawable takes the place of the image. The Image below reads
    // painter.state three times, so it is redrawn with the fallback styling once the state becomes
    // Error.
    val painter = rememberAsyncImagePainter(
      ImageRequest.Builder(LocalContext.current)
        .data(expert.image)
        .error(R.drawable.logo)
        .build()
    )
    Image(
      painter = painter,
      contentDescription = null,
      modifier = Modifier
        .size(60.dp)
        .clip(CircleShape)
        .border(2.dp, if (isLight()) MaterialTheme.colors.surfaceSelected else BlackDark96, CircleShape)
        .padding(if (painter.state is AsyncImagePainter.State.Error) 5.dp else 0.dp),
      contentScale = if (painter.state is AsyncImagePainter.State.Error) ContentScale.Fit else ContentScale.Crop,
      colorFilter = if (painter.state is AsyncImagePainter.State.Error) ColorFilter.tint(MaterialTheme.colors.primary) else null
    )
    Spacer(modifier = Modifier.width(20.dp))
    // The weight makes the text column take all width left after the avatar, spacers and arrow.
    // The arrow therefore stays at the end, and long text is cut with an ellipsis.
    Column(
      modifier = Modifier.weight(1f)
    ) {
      Text4Books(
        buildAnnotatedString {
          append(stringResource(R.string.COMMON_detail_expert_recommended))
          append(" ")
          withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
            // Only the name span is bold, and the label and the space before it keep the normal
            // weight. First and last name are joined with one space.
            append("${expert.firstName} ${expert.lastName}")
          }
        },
        fontSize = 12.sp,
        fontFamily = archivio,
        fontWeight = FontWeight.Normal,
        color = MaterialTheme.colors.backgroundFirst,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        modifier = Modifier.fillMaxWidth()
      )
      Spacer(modifier = Modifier.height(5.dp))
      Text4Books(
        expert.description,
        fontSize = 12.sp,
        fontFamily = archivio,
        fontWeight = FontWeight.Normal,
        color = Black40,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        modifier = Modifier.fillMaxWidth()
      )
    }
    Spacer(modifier = Modifier.width(20.dp))
    Image(
      painter = painterResource(R.drawable.arrow_right),
      contentDescription = null,
      modifier = Modifier.size(15.dp),
      colorFilter = ColorFilter.tint(MaterialTheme.colors.backgroundFirst)
    )
  }
}

@Preview
@Composable
private fun DetailExpertPreview() {
  // This is the bare, unthemed preview, and the two previews below reuse it inside a theme.
  val expert = Expert.mock()

  DetailExpert(expert, {})
}

@Preview(name = "Light")
@Composable
private fun DetailExpertLightPreview() {
  JalbeDexTheme(darkTheme = false) {
    // The Box paints the theme's surface color behind the row, since the row draws no background
    // of its own.
    Box(modifier = Modifier.background(MaterialTheme.colors.surface)) {
      DetailExpertPreview()
    }
  }
}

@Preview(name = "Dark")
@Composable
private fun DetailExpertDarkPreview() {
  JalbeDexTheme(darkTheme = true) {
    Box(modifier = Modifier.background(MaterialTheme.colors.surface)) {
      DetailExpertPreview()
    }
  }
}
