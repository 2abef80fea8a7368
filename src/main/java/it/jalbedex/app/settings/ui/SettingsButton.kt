/*
 * Renders one full-width settings row: a divider on top, then a 72dp clickable row holding a
 * label, an optional loading indicator and a radio-style icon at the trailing edge that reflects
 * selection. The icon drawable is picked from the selection flag and the current light or dark
 * theme, so callers only pass state. The two previews at the end render the default, unselected
 * and not loading, row in each theme.
 */
package it.jalbedex.app.settings.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.R
import it.jalbedex.app.common.compose.loading.Loading
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.isLight

@Composable
fun SettingsButton(
    text: String,
    isLoading: Boolean = false,
    isSelected: Boolean = false,
    onClick: () -> Unit = { },
    hideDivider: Boolean = false
) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        // With hideDivider true the divider is still drawn but spans the full width; otherwise it
        // is inset by 16dp on each side.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = if (hideDivider) 0.dp else 16.dp),
            color = MaterialTheme.colors.onSecondary
        )
        // The background comes before clickable so the click ripple draws over it, and the padding
        // comes after clickable so the 20dp side margins are also tappable.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(72.dp)
                .background(MaterialTheme.colors.background)
                .clickable(onClick = onClick)
                .padding(horizontal = 20.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text4Books(
                text = text,
                color = MaterialTheme.colors.backgroundFirst,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = archivio
            )
            // The indicator sits right after the label at a fixed 30dp size, and visibility is
            // controlled only by isLoading.
            Loading(
                modifier = Modifier.size(30.dp),
                visible = isLoading
            )
            // The weighted spacer takes all leftover width, pushing the icon to the trailing edge
            // whatever the label length.
            Spacer(modifier = Modifier.weight(1f))
            // Two flags give four drawables; for example, selected in a dark theme gives
            // radio_filled_dark, and unselected in a light theme gives radio_light.
            val iconRes = if (isSelected) {
                if (isLight()) {
                    R.drawable.radio_filled_light
                } else {
                    R.drawable.radio_filled_dark
                }
            } else {
                if (isLight()) {
                    R.drawable.radio_light
                } else {
                    R.drawable.radio_dark
                }
            }
            // A null content description means accessibility services get no description from this
            // icon.
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
        }
    }
}

@Preview
@Composable
private fun ProfileButtonPreview() {
    // No selection or loading arguments are passed, so the default false values apply.
    JalbeDexTheme(darkTheme = false) {
        SettingsButton(
            text = "this is a button"
        )
    }
}

@Preview
@Composable
private fun ProfileButtonDarkPreview() {
    JalbeDexTheme(darkTheme = true) {
        SettingsButton(
            text = "this is a button"
        )
    }
}
