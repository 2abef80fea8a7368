/*
 * Draws one settings row: a full-width, 56dp-high clickable line with a label, a loading indicator
 * shown through a flag, a right-aligned trailing text and an optional tinted icon, followed by a
 * divider unless hidden. It keeps no state; callers drive it entirely through parameters, and the
 * click handler defaults to doing nothing. When no colorFilter is passed, the icon tint is chosen
 * from isLight() at the call, using black20 for light themes and blackDark48 otherwise.
 */
package it.jalbedex.app.settings.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.compose.loading.Loading
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.black20
import it.jalbedex.app.common.theme.blackDark48
import it.jalbedex.app.common.theme.isLight

@Composable
fun SettingsItem(
    text: String,
    loading: Boolean = false,
    trailingText: String = "",
    onClick: () -> Unit = {},
    @DrawableRes iconRes: Int? = null,
    colorFilter: ColorFilter = ColorFilter.tint(if (isLight()) black20 else blackDark48),
    iconSize: Dp = 16.dp,
    hideDivider: Boolean = false
) {
    Column(modifier = Modifier
        .fillMaxWidth(1f)
        .background(color = MaterialTheme.colors.background)
    ) {
        // The clickable modifier comes before padding, so the whole row, including the 16dp side
        // insets, receives touches and not only the padded content.
        Row(
            modifier = Modifier
                .fillMaxWidth(1f)
                .height(56.dp)
                .background(color = MaterialTheme.colors.background)
                .clickable(onClick = onClick)
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text4Books(
                text = text,
                color = MaterialTheme.colors.backgroundFirst,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = archivio
            )
            // The indicator sits directly after the label rather than at the row's end, and its
            // visibility follows the loading flag.
            Loading(
                modifier = Modifier.size(30.dp),
                visible = loading
            )
            // The weighted spacer takes all leftover width, pushing the trailing text and icon to
            // the right edge even when trailingText is empty.
            Spacer(modifier = Modifier.weight(1f))
            Text4Books(
                text = trailingText,
                color = MaterialTheme.colors.primaryVariant,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = archivio
            )
            // The 20dp gap is added only together with the icon, so rows without an icon end
            // exactly at the trailing text; a null contentDescription leaves the icon out of
            // accessibility announcements.
            if (iconRes != null) {
                Spacer(modifier = Modifier.width(20.dp))
                Image(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(iconSize),
                    colorFilter = colorFilter
                )
            }
        }
        // The divider lies outside the clickable Row, below it in the Column, and its 16dp
        // horizontal padding lines it up with the row's text.
        if (!hideDivider)
            Divider(modifier = Modifier
                .fillMaxWidth(1f)
                .padding(horizontal = 16.dp),
                color = MaterialTheme.colors.onSecondary)
    }
}

@Preview
@Composable
private fun ProfileButtonPreview() {
    JalbeDexTheme(darkTheme = false) {
    }
}

@Preview
@Composable
private fun ProfileButtonDarkPreview() {
    JalbeDexTheme(darkTheme = true) {

    }
}
