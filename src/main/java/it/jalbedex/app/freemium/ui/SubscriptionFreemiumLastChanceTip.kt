/*
 * Renders one row for the freemium last-chance screen: an icon, a fixed gap, then the tip text,
 * centred vertically. The icon and the text both take the theme's backgroundFirst colour, so they
 * change together when the theme switches. The two previews show the row in the light and dark
 * themes with sample strings and icons.
 */
package it.jalbedex.app.freemium.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.library.R

@Composable
fun SubscriptionFreemiumLastChanceTip(
  tip: String,
  iconRes: Int,
  modifier: Modifier = Modifier,
) {
  // Only the Row gets the caller's modifier. The icon, gap and text keep their fixed sizes: a 35
  // dp icon, a 15 dp gap and 14 sp text.
  Row(
    modifier = modifier,
    verticalAlignment = Alignment.CenterVertically
  ) {
    // The null contentDescription leaves the icon without a label of its own, so only the tip text
    // describes the row. The tint replaces the drawable's own colours with backgroundFirst.
    Image(
      painter = painterResource(iconRes),
      contentDescription = null,
      modifier = Modifier.size(35.dp),
      colorFilter = ColorFilter.tint(MaterialTheme.colors.backgroundFirst)
    )

    Spacer(modifier = Modifier.width(15.dp))

    Text4Books(
      text = tip,
      color = MaterialTheme.colors.backgroundFirst,
      fontSize = 14.sp,
      fontWeight = FontWeight.Normal,
      fontFamily = archivio
    )
  }
}

@Preview
@Composable
private fun SubscriptionLastChanceTipPreview() {
  JalbeDexTheme(darkTheme = false) {
    SubscriptionFreemiumLastChanceTip(
      tip = stringResource(id = R.string.SUBSCRIPTION_freemium_last_chance_2),
      iconRes = R.drawable.sub_icon_like
    )
  }
}

@Preview
@Composable
private fun SubscriptionLastChanceTipDarkPreview() {
  JalbeDexTheme(darkTheme = true) {
    SubscriptionFreemiumLastChanceTip(
      tip = stringResource(id = R.string.SUBSCRIPTION_freemium_last_chance_4),
      iconRes = R.drawable.sub_icon_money
    )
  }
}
