/*
 * Draws a full-width, bold, centred title in the archivio font, coloured with the theme's
 * backgroundFirst colour. Two previews render it inside JalbeDexTheme, one light and one dark.
 */
package it.jalbedex.app.subscriptions.ui

import android.content.res.Configuration
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst

/**
 * The parameter named modifier holds PaddingValues, not a Modifier. It defaults to zero padding,
 * and fontSize defaults to 20.sp.
 */
@Composable
fun SubscriptionTitle(
  title: String,
  modifier: PaddingValues = PaddingValues(0.dp),
  fontSize: TextUnit = 20.sp
) {
  // The padding is applied after fillMaxWidth, so it insets the text inside the full width rather
  // than narrowing the row. Line height stays at 28.sp whatever fontSize is passed.
  Text4Books(
    text = title,
    color = MaterialTheme.colors.backgroundFirst,
    fontSize = fontSize,
    fontWeight = FontWeight.Bold,
    fontFamily = archivio,
    modifier = Modifier
      .fillMaxWidth()
      .padding(modifier),
    lineHeight = 28.sp,
    textAlign = TextAlign.Center
  )
}

/**
 * The uiMode ORs the normal-type and night-off flags together, and darkTheme = false is passed to
 * the theme explicitly to match.
 */
@Preview(uiMode = Configuration.UI_MODE_TYPE_NORMAL or Configuration.UI_MODE_NIGHT_NO)
@Composable
private fun SubscriptionTitlePreview() {
  JalbeDexTheme(darkTheme = false) {
    SubscriptionTitle("Title")
  }
}

/**
 * This is the same composable with the night-on flag and darkTheme = true, so both preview
 * variants share a single title.
 */
@Preview(uiMode = Configuration.UI_MODE_TYPE_NORMAL or Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun SubscriptionTitleDarkPreview() {
  JalbeDexTheme(darkTheme = true) {
    SubscriptionTitle("Title")
  }
}
