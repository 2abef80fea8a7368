/*
 * Draws a 40dp-tall rounded banner with a one-line company header on the left and the company logo
 * in a small white circle on the right. The function takes only two strings: the name is inserted
 * into a string resource, and the logo value is passed to jalbeDexPainter. Colors come from the
 * theme, and the banner fill switches on isLight(), so nothing is stored between recompositions.
 */
package it.jalbedex.app.discover.ui.paths

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.R
import it.jalbedex.app.common.extension.jalbeDexPainter
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.blackDark88
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.secondaryVioletLight

@Composable
fun DetailB2bHomeCompanyItem(logoCompany: String, nameCompany: String) {
    // The outer Box fixes the height and adds a 16dp side inset, so the rounded banner never
    // touches the screen edges.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp)
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.Center
    ) {
        // The background is given the shape directly, so the fill has 8dp rounded corners without
        // clipping the children.
        Box(
            modifier =
            Modifier
                .fillMaxHeight()
                .background(if (isLight()) secondaryVioletLight else blackDark88, shape = RoundedCornerShape(8.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            // The 9dp vertical padding leaves 22dp of the 40dp height for content; with a weighted
            // Spacer present, Arrangement.Center has no leftover space to distribute.
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp, vertical = 9.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The name fills the resource's format argument; maxLines 1 with Ellipsis
                // truncates long names instead of growing the fixed-height row.
                Text4Books(
                    text = stringResource(R.string.COMMON_b2b_header, nameCompany),
                    modifier = Modifier
                        .wrapContentWidth()
                        .align(Alignment.CenterVertically),
                    color = MaterialTheme.colors.backgroundFirst,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = archivio,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                // The weighted Spacer takes all remaining width, which pushes the logo to the end
                // edge whatever the text length.
                Spacer(modifier = Modifier.weight(1f))
                // clip comes before background, so the white fill is circular; Inside only scales
                // the logo down to fit, never up, and the null description leaves it unannounced.
                Image(
                    painter = jalbeDexPainter(logoCompany),
                    contentDescription = null,
                    modifier = Modifier
                        .clip(CircleShape)
                        .background(Color.White)
                        .size(24.dp),
                    contentScale = ContentScale.Inside
                )
            }
        }
    }
}

@Preview
@Composable
private fun DetailB2bHomeCompanyItemPreview() {
    // Renders the banner in the app theme with sample values for the IDE preview only.
    JalbeDexTheme(false) {
        DetailB2bHomeCompanyItem("https://cdn.example/logo.png", "Acme")
    }
}
