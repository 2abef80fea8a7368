/*
 * Draws a clickable card-style snackbar that confirms a quote was added or removed, plus three
 * previews of it. SnackBar nests a full-width Box, which carries a faint shadow and side and
 * bottom padding, around a rounded, bordered Row pinned to the bottom. The Row holds a tinted icon
 * and a message chosen by the added flag. The previews render one sample card under the ambient,
 * light and dark themes.
 */
package it.jalbedex.app.common.compose.snakbar

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.R
import it.jalbedex.app.common.extension.coloredShadow
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.black10
import it.jalbedex.app.common.theme.blackDark88
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.primaryBlack

/**
 * bottomPadding defaults to 90 dp of empty space below the card; icon and added are independent,
 * so the caller picks an icon that matches the message.
 */
@Composable
fun SnackBar(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int,
    added: Boolean,
    bottomPadding: Dp = 90.dp
) {
    // The caller's modifier is appended with then() after the built-in shadow and padding, so it
    // adds to them rather than replacing them.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .coloredShadow(
                color = primaryBlack,
                alpha = .04f,
                shadowRadius = 8.dp,
                offsetY = 4.dp
            )
            .padding(start = 20.dp, end = 20.dp, bottom = bottomPadding)
            .then(modifier)
    ) {
        // The border colour follows the theme: black10 when isLight() is true, blackDark88
        // otherwise.
        val blackAlpha = if (isLight()) black10 else blackDark88
        // clickable sits before the 10 dp inner padding in the chain, so a tap anywhere on the
        // card, padding included, calls onClick.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .background(
                    color = MaterialTheme.colors.surface,
                    shape = RoundedCornerShape(10.dp)
                )
                .border(BorderStroke(1.dp, blackAlpha), RoundedCornerShape(10.dp))
                .clickable(onClick = onClick)
                .padding(10.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null contentDescription keeps accessibility services from announcing the icon; the
            // tint recolours the drawable with the theme's primaryVariant.
            Image(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                colorFilter = ColorFilter.tint(MaterialTheme.colors.primaryVariant)
            )
            Spacer(Modifier.width(10.dp))
            // An added value of true shows COMMON_quote_added, and false shows
            // COMMON_quote_removed.
            Text4Books(
                text = if (added) stringResource(R.string.COMMON_quote_added)
                else stringResource(R.string.COMMON_quote_removed),
                modifier = Modifier,
                color = MaterialTheme.colors.backgroundFirst,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = archivio
            )
        }
    }
}

/**
 * Renders a sample with the full-star icon and added = true, using whatever theme the preview
 * supplies.
 */
@Preview
@Composable
private fun SnackBarPreview() {
    SnackBar(
        onClick = {},
        icon = R.drawable.ic_star_full,
        added = true
    )
}

@Preview
@Composable
private fun SnackBarLightPreview() {
    // Forces the light palette, so isLight() selects black10 for the border.
    JalbeDexTheme(darkTheme = false) {
        SnackBarPreview()
    }
}

@Preview
@Composable
private fun SnackBarDarkPreview() {
    // Forces the dark palette, so the border uses blackDark88.
    JalbeDexTheme(darkTheme = true) {
        SnackBarPreview()
    }
}
