/*
 * Draws a centered badge that pairs a company logo with a short caption. An outer full-width box
 * centers an inner box that is sized to its content, and the inner box's background switches
 * between two theme colors depending on isLight(). Inside it, a row places the logo in a small
 * white circle, then a fixed gap, then one line of bold text. The caption falls back to a generic
 * string resource when no company name is given, and otherwise formats the name into a title
 * resource.
 */
package it.jalbedex.app.common.compose.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.R
import it.jalbedex.app.common.extension.jalbeDexPainter
import it.jalbedex.app.common.theme.BlackDark88
import it.jalbedex.app.common.theme.SecondaryVioletLight
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.isLight

/**
 * logoCompany goes straight to jalbeDexPainter to load the image, and companyName decides which
 * caption resource is shown.
 */
@Composable
fun DetailB2bCompanyItem(
    logoCompany: String,
    companyName: String? = null,
) {

    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // IntrinsicSize.Max makes the badge only as wide as its row content needs instead of
        // stretching, so the outer box can center it; the height stays fixed at 32.dp.
        Box(
            modifier = Modifier
                .width(IntrinsicSize.Max)
                .height(32.dp)
                .background(
                    color = if (isLight()) SecondaryVioletLight else BlackDark88,
                    shape = RoundedCornerShape(4.dp)
                ),
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(8.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Modifier order matters here: clip comes before background, so the white fill is
                // drawn as a circle behind the 18.dp logo. ContentScale.Inside only shrinks an
                // oversized image and never enlarges it, and the null description marks the logo
                // as decorative.
                Image(
                    jalbeDexPainter(logoCompany),
                    modifier = Modifier
                        .clip(shape = CircleShape)
                        .background(color = Color.White)
                        .size(18.dp),
                    contentDescription = null,
                    contentScale = ContentScale.Inside,
                )
                Spacer(Modifier.width(4.dp))
                // A null companyName selects the plain string, and otherwise the name is
                // substituted into the formatted title. includeFontPadding = false drops the extra
                // font padding so the 10.sp text stays vertically centered beside the logo.
                Text4Books(
                    text = if (companyName == null) stringResource(id = R.string.COMMON_goal_skill) else stringResource(
                        R.string.COMMON_b2b_details_company_title,
                        companyName
                    ),
                    modifier = Modifier
                        .wrapContentWidth()
                        .align(Alignment.CenterVertically),
                    color = MaterialTheme.colors.backgroundFirst,
                    fontSize = 10.sp,
                    fontFamily = archivio,
                    fontWeight = FontWeight.Bold,
                    style = TextStyle(
                        platformStyle = PlatformTextStyle(includeFontPadding = false)
                    )
                )
            }
        }
    }
}
