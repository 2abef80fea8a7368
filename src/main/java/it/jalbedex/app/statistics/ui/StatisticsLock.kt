/*
 * Draws a full-screen lock overlay over the statistics screen that offers a subscription. A
 * vertical column splits the screen: a flexible upper area shows a centred lock image, and a
 * rounded bottom panel holds a glyph, a title, two texts that use the days count, and a subscribe
 * button. The only interaction passed out is onSubscribeClicked, fired by the button. The image
 * and text colours switch on isLight(). Three previews render the overlay: one without a theme,
 * and one each in light and dark JalbeDexTheme.
 */
package it.jalbedex.app.statistics.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.compose.button.JalbeDexButton
import it.jalbedex.app.common.extension.noIndicationClickable
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.primaryBlack
import it.jalbedex.app.statistics.R

/**
 * The days value is used only as a format argument to the description and trial strings. The
 * function keeps no state, so the caller decides when the overlay shows.
 */
@Composable
fun StatisticsLock(
    days: Int,
    onSubscribeClicked: () -> Unit
) {
    // The primaryBlack fill stays visible only in the upper area, because the bottom panel paints
    // its own surface colour over it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(primaryBlack)
            // swallows touches so the content underneath can't be used
            .noIndicationClickable {

            }
    ) {
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            // weight(1f) gives this box all the height the bottom panel leaves free, so the image
            // sits centred in the space above the panel.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
            ) {
                // Light and dark themes use separate drawables, and contentDescription is null.
                Image(
                    painter = painterResource(id = if (isLight()) R.drawable.unlock_statistics_light else R.drawable.unlock_statistics_dark),
                    contentDescription = null,
                    modifier = Modifier
                        .size(60.dp)
                        .align(Alignment.Center)
                )

            }

            // Only the top corners are rounded, so the panel looks like a sheet rising from the
            // screen's bottom edge. The 20dp padding keeps the full-width children off the panel's
            // edges.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = MaterialTheme.colors.surface,
                        shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp)
                    )
                    .padding(20.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // The glyph is written as a UTF-16 surrogate-pair escape and is drawn at 44sp,
                // larger than any other text here.
                Text4Books(
                    text = "\uD83C\uDF89",
                    fontSize = 44.sp
                )

                Spacer(modifier = Modifier.height(20.dp))

                // The title and the two texts below it share one colour rule: backgroundFirst in
                // light mode, plain white otherwise.
                Text4Books(
                    text = stringResource(id = R.string.STATISTICS_free_overlay_title),
                    modifier = Modifier.fillMaxWidth(),
                    color = if (isLight())
                        MaterialTheme.colors.backgroundFirst
                    else
                        Color.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = archivio,
                    textAlign = TextAlign.Center,
                )

                Spacer(modifier = Modifier.height(20.dp))

                // days fills the description's format placeholder, so with the preview value of 30
                // the string is formatted with 30.
                Text4Books(
                    text = stringResource(id = R.string.STATISTICS_free_overlay_description, days),
                    modifier = Modifier.fillMaxWidth(),
                    color = if (isLight())
                        MaterialTheme.colors.backgroundFirst
                    else
                        Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = archivio,
                    textAlign = TextAlign.Center,
                )

                Spacer(modifier = Modifier.height(20.dp))

                // This button is the overlay's only click target that reaches the caller.
                JalbeDexButton(
                    text = stringResource(id = R.string.STATISTICS_free_overlay_subscribe),
                    onClick = onSubscribeClicked,
                    modifier = Modifier.fillMaxWidth()
                )

                Spacer(modifier = Modifier.height(20.dp))

                // This text takes the same days argument as the description, so both always show
                // the same number.
                Text4Books(
                    text = stringResource(id = R.string.STATISTICS_free_overlay_subscribe_trial, days),
                    modifier = Modifier.fillMaxWidth(),
                    color = if (isLight())
                        MaterialTheme.colors.backgroundFirst
                    else
                        Color.White,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = archivio,
                    textAlign = TextAlign.Center,
                )
            }

        }

    }

}

/**
 * No theme wrapper here; the Light and Dark previews below supply JalbeDexTheme.
 */
@Composable
@Preview
fun StatisticsLockPreview() {
    StatisticsLock(
        days = 30,
        onSubscribeClicked = { }
    )
}

/**
 * The light and dark previews share the group "LockOverlay", so the IDE lists them together.
 */
@Composable
@Preview(name = "Light", group = "LockOverlay")
private fun StatisticsLockLightPreview() {
    // The theme wrapper here gives the shared preview body a theme, so isLight() and the Material
    // colours resolve in light mode.
    JalbeDexTheme(darkTheme = false) {
        StatisticsLockPreview()
    }
}

@Composable
@Preview(name = "Dark", group = "LockOverlay")
private fun StatisticsLockDarkPreview() {
    // This is the same body as the light preview, but the theme is set with darkTheme = true.
    JalbeDexTheme(darkTheme = true) {
        StatisticsLockPreview()
    }
}
