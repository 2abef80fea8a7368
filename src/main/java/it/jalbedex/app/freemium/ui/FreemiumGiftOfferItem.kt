/*
 * Builds the content of a lazy list item: the returned lambda has the LazyItemScope receiver that
 * LazyListScope.item expects, so callers hand it to an item call rather than invoking it. The
 * outer Box paints the rounded background, the inner Box insets the content, and HtmlText draws
 * offerDescription using the theme's colours, dimensions and the archivio font.
 */
package it.jalbedex.app.freemium.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.compose.freemium.subscriptions
import it.jalbedex.app.common.compose.html.HtmlText
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.blackDark92
import it.jalbedex.app.common.theme.dimens
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.secondaryYellowLight

// Lazy list item showing the offer description on a rounded, theme-dependent background.
internal fun freemiumGiftOfferItem(
    offerDescription: String,
): @Composable LazyItemScope.() -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                color = when (isLight()) {
                    // isLight() picks the fill: true gives secondaryYellowLight and false gives
                    // blackDark92, so the when covers both cases and needs no else branch.
                    true -> secondaryYellowLight
                    false -> blackDark92
                },
                shape = RoundedCornerShape(8.dp),
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // This padding sits inside the painted background, so the text stays clear of the rounded
        // corners. Adding HtmlText's own vertical padding, the text is inset 16dp horizontally and
        // 8 + 8 = 16dp vertically.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // The text colour is backgroundFirst in both themes, while the fill behind it changes.
            // Font size comes from the theme's dimens, but the line height stays at a fixed 36.sp.
            HtmlText(
                modifier = Modifier.padding(vertical = 8.dp),
                text = offerDescription,
                color = MaterialTheme.colors.backgroundFirst,
                fontSize = MaterialTheme.dimens.subscriptions.freemiumTextColumn,
                fontWeight = FontWeight.Medium,
                fontFamily = archivio,
                lineHeight = 36.sp,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}
