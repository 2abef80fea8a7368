/*
 * Renders a review card: a row of five tinted star icons, then the item's title and description,
 * stacked inside a padded, rounded, bordered surface. Optional pixel heights for the title and
 * description are converted to dp using the current density, and when given they fix the height of
 * those text blocks. When they are null, each text block keeps its own size. Two previews render
 * the same card under the light and dark theme with both heights null.
 */
package it.jalbedex.app.subscriptions.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.extension.coloredShadow
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.primaryBlack
import it.jalbedex.app.common.theme.secondaryYellow
import it.jalbedex.app.subscriptions.R

@Composable
fun SubscriptionReview(
    item: SubscriptionReviewItem,
    titleFontSize: TextUnit,
    titleHeightPx: Int?,
    descriptionFontSize: TextUnit,
    descriptionHeightPx: Int?,
    padding: Dp,
    modifier: Modifier = Modifier,
) {
    // A null pixel height stays null here, which later leaves the title modifier unchanged. For
    // example, 40px at density 2.0 becomes 20dp.
    val tileTitleHeight = with(LocalDensity.current) { titleHeightPx?.toDp() }
    // Converted the same way as the title height. This value is later enlarged by a fixed 44dp
    // before it is applied.
    val descriptionHeight = with(LocalDensity.current) { descriptionHeightPx?.toDp() }
    // The end padding comes first in the chain, so the 16dp gap lies outside the shadow, fill and
    // border. Background and border share the same 10dp rounded shape, so the fill and outline
    // match. The border uses the theme's backgroundFirst colour at 8% alpha.
    Box(
        modifier = Modifier
            .padding(end = 16.dp)
            .coloredShadow(
                color = primaryBlack,
                alpha = 0.04f,
                offsetX = 8.dp,
                offsetY = 4.dp,
            )
            .background(
                color = MaterialTheme.colors.surface,
                shape = RoundedCornerShape(10.dp)
            )
            .border(
                border = BorderStroke(1.dp, MaterialTheme.colors.backgroundFirst.copy(alpha = 0.08f)),
                shape = RoundedCornerShape(10.dp)
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // Because fillMaxWidth comes before padding, the caller's padding value insets the content
        // on every side within the full card width.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(padding)
        ) {
            // The row always draws five identical 14dp stars with four 5dp spacers between them,
            // 5×14 + 4×5 = 90dp wide, whatever the item holds. A null contentDescription leaves
            // the icons out of accessibility. The star tint is read from an imported value rather
            // than from MaterialTheme.colors.
            Row(
                modifier = Modifier,
                content = {
                    Image(
                        painter = painterResource(R.drawable.ic_star_full),
                        contentDescription = null,
                        modifier = Modifier.size(14.dp),
                        colorFilter = ColorFilter.tint(secondaryYellow)
                    )
                    Spacer(modifier = Modifier.size(5.dp))
                    Image(
                        painter = painterResource(R.drawable.ic_star_full),
                        contentDescription = null,
                        modifier = Modifier.size(14.dp),
                        colorFilter = ColorFilter.tint(secondaryYellow)
                    )
                    Spacer(modifier = Modifier.size(5.dp))
                    Image(
                        painter = painterResource(R.drawable.ic_star_full),
                        contentDescription = null,
                        modifier = Modifier.size(14.dp),
                        colorFilter = ColorFilter.tint(secondaryYellow)
                    )
                    Spacer(modifier = Modifier.size(5.dp))
                    Image(
                        painter = painterResource(R.drawable.ic_star_full),
                        contentDescription = null,
                        modifier = Modifier.size(14.dp),
                        colorFilter = ColorFilter.tint(secondaryYellow)
                    )
                    Spacer(modifier = Modifier.size(5.dp))
                    Image(
                        painter = painterResource(R.drawable.ic_star_full),
                        contentDescription = null,
                        modifier = Modifier.size(14.dp),
                        colorFilter = ColorFilter.tint(secondaryYellow)
                    )
                },
            )
            Spacer(modifier = Modifier.size(15.dp))
            // Modifier.let returns the bare Modifier when no title height was supplied, so the
            // height is fixed only when the caller passes one.
            Text4Books(
                text = item.title,
                modifier = Modifier.let { mod ->
                    if (tileTitleHeight != null) mod.height(tileTitleHeight) else mod
                },
                color = MaterialTheme.colors.backgroundFirst,
                fontSize = titleFontSize,
                fontWeight = FontWeight.Bold,
                fontFamily = archivio,
                lineHeight = 20.sp,
            )
            Spacer(modifier = Modifier.size(10.dp))
            // When a description height is given, 44dp is added before it is applied. For example,
            // 60px at density 2.0 gives 30dp, so the block is 74dp tall. When the height is null,
            // the text sizes itself.
            Text4Books(
                text = item.description,
                modifier = Modifier.let { mod ->
                    if (descriptionHeight != null) mod.height(descriptionHeight + 44.dp)
                    else mod
                },
                color = MaterialTheme.colors.secondary,
                fontSize = descriptionFontSize,
                fontWeight = FontWeight.Medium,
                fontFamily = archivio,
                lineHeight = 20.sp
            )
        }
    }
}

@Preview
@Composable
private fun SubscriptionReviewPreview() {
    JalbeDexTheme(darkTheme = false) {
        // Both heights are null, so the preview exercises only the branch where the text keeps its
        // own size.
        SubscriptionReview(
            item = SubscriptionReviewItem.mock(),
            titleFontSize = 20.sp,
            titleHeightPx = null,
            descriptionFontSize = 16.sp,
            descriptionHeightPx = null,
            padding = 16.dp,
        )
    }
}

@Preview
@Composable
private fun SubscriptionReviewDarkPreview() {
    // The arguments match the light preview, so any visual difference comes from the theme colours
    // that the card reads through MaterialTheme.colors.
    JalbeDexTheme(darkTheme = true) {
        SubscriptionReview(
            item = SubscriptionReviewItem.mock(),
            titleFontSize = 20.sp,
            titleHeightPx = null,
            descriptionFontSize = 16.sp,
            descriptionHeightPx = null,
            padding = 16.dp,
        )
    }
}
