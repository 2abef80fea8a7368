/*
 * Renders a full-width rounded banner with an info icon and a network error message, choosing the
 * offline text or the general connection text from isOffline. The caller's modifier is chained
 * after the banner's own width and padding, and onClick fires only for the offline variant. The
 * private previews wrap the banner in the light or dark theme to show each text and color pairing.
 */
package it.jalbedex.app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.R
import it.jalbedex.app.common.theme.BlackDark96
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.PrimaryBlack
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.isLight

@Composable
fun NetworkError(isOffline: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The outer Box adds 20dp side margins and 180dp below the banner. Because then(modifier)
    // comes last, a caller's modifier can add to this padding but cannot remove it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, top = 0.dp, end = 20.dp, bottom = 180.dp)
            .then(modifier),
        contentAlignment = Alignment.TopStart

    ) {
        // The background and content colors switch together on isLight() so the text stays
        // readable: a BlackDark96 fill pairs with white content, and a white fill pairs with
        // PrimaryBlack content. The background is drawn before the 10dp padding, so the padding
        // sits inside the rounded fill.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = if (isLight()) BlackDark96 else Color.White,
                    shape = RoundedCornerShape(10.dp),
                )
                .padding(10.dp)
                .clickable {
                    // Clicks are only forwarded while offline
                    if (isOffline) onClick()
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null content description marks the icon as decorative, so accessibility services
            // read only the message text.
            Image(
                painter = painterResource(R.drawable.info),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                colorFilter = ColorFilter.tint(if (isLight()) Color.White else PrimaryBlack)
            )
            Spacer(modifier = Modifier.width(10.dp))
            // With isOffline true the offline popup string is shown. Otherwise the general
            // connection error string is shown, and taps on that banner do nothing.
            Text4Books(
                text = if (isOffline) stringResource(R.string.COMMON_error_network_connection_offline_popup) else stringResource(R.string.COMMON_error_network_connection_popup),
                modifier = Modifier.fillMaxWidth(),
                color = if (isLight()) Color.White else PrimaryBlack,
                fontSize = 12.sp,
                fontFamily = archivio,
                fontWeight = FontWeight.Normal,


                )
        }
    }
}

@Composable
private fun NetworkErrorPreview(isOffline: Boolean) {
    // Passes a no-op click handler, so taps in the preview have no effect.
    NetworkError(isOffline, {})
}

@Preview(name = "light-?h100m", device = "spec:dpi=411", showSystemUi = true)
@Composable
private fun NetworkErrorLightPreview() {
    JalbeDexTheme(darkTheme = false) {
        // Shows the non-offline message, whose banner ignores taps.
        NetworkErrorPreview(false)
    }
}

@Preview(
    name = "dark-?h100m", device = "spec:dpi=411", showSystemUi = true,
    backgroundColor = 0xBB000000
)
@Composable
private fun NetworkErrorDarkPreview() {
    JalbeDexTheme(darkTheme = true) {
        // Shows the offline message on the dark theme.
        NetworkErrorPreview(true)
    }
}

@Preview(name = "logged-light-?h100m", device = "spec:dpi=411", showSystemUi = true)
@Composable
private fun NetworkErrorLoggedPreview() {
    // Renders the same theme and message as the light preview.
    JalbeDexTheme(darkTheme = false) {
        NetworkErrorPreview(false)
    }
}
