/*
 * Draws a 302 dp promotional card for a subscription: a text column with title, description and a
 * button on the left, and a theme-dependent illustration drawn over the lower part of the card.
 * The isFreeTrialAvailable flag chooses between the trial and non-trial string for each of the
 * three texts, so all three always come from the same set. The caller supplies the card width and
 * outer padding, and onItemClicked is handed straight to the button, so the card itself is not
 * clickable. The previews render the trial variant at 350 dp.
 */
package it.jalbedex.app.discover.ui.promoted

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.compose.button.JalbeDexButton
import it.jalbedex.app.common.extension.checkDrawableResources
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.discover.R

/**
 * Stateless composable: it reads only its parameters, the theme colours and isLight(), so it
 * recomposes when the flag, padding, width, callback or theme change.
 */
@Composable
fun PromotedPremiumItem(
    isFreeTrialAvailable: Boolean,
    paddingValues: PaddingValues,
    onItemClicked: () -> Unit,
    width: Dp
) {
    // The Box spans the full available width, but the card has a fixed width and TopStart
    // alignment, so any width left over stays empty to its right.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(paddingValues),
        contentAlignment = Alignment.TopStart,
    ) {
        // The height is fixed at 302 dp, whatever the width, and the texts are cut with ellipses
        // rather than making the card grow.
        Card(
            modifier = Modifier
                .width(width)
                .height(302.dp),
            shape = RoundedCornerShape(10.dp),
            backgroundColor = MaterialTheme.colors.background,
            elevation = 10.dp,
        ) {
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The column takes its children's minimum intrinsic width. Because the button asks
                // for its maximum intrinsic width, its label roughly sets the column width, and
                // the title and description wrap inside it.
                Column(
                    modifier = Modifier
                        .width(IntrinsicSize.Min)
                        .padding(
                            horizontal = 16.dp,
                            vertical = 24.dp
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The title allows at most two lines and the description at most three, so the
                    // text block stays bounded within the fixed card height.
                    Text4Books(
                        text = if (isFreeTrialAvailable) {
                            stringResource(id = R.string.DISCOVER_subscription_promoted_title_trial)
                        }
                        else {
                            stringResource(id = R.string.DISCOVER_subscription_promoted_title)
                        },
                        color = MaterialTheme.colors.backgroundFirst,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = archivio,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    Text4Books(
                        text = if (isFreeTrialAvailable) {
                            stringResource(id = R.string.DISCOVER_subscription_promoted_description_trial)
                        }
                        else {
                            stringResource(id = R.string.DISCOVER_subscription_promoted_description)
                        },
                        color = MaterialTheme.colors.backgroundFirst,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = archivio,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3
                    )
                    // The weighted spacer takes the height the texts leave over, so the button
                    // sits at the bottom of the column, 24 dp above the card's lower edge.
                    Spacer(modifier = Modifier.weight(1f))
                    JalbeDexButton(
                        text = if (isFreeTrialAvailable) {
                            stringResource(id = R.string.DISCOVER_subscription_promoted_button_trial)
                        }
                        else {
                            stringResource(id = R.string.DISCOVER_subscription_promoted_button)
                        },
                        modifier = Modifier.width(IntrinsicSize.Max),
                        buttonPadding = PaddingValues(
                            horizontal = 16.dp
                        ),
                        onClick = onItemClicked
                    )
                }
            }
            // The image is emitted after the Row in the same Card, so it is layered above the text
            // column. With 80 dp of top padding it fills the remaining 222 dp of the 302 dp
            // height, fitted without cropping. The drawable is chosen by isLight() and not by any
            // parameter.
            checkDrawableResources(
                if (isLight()) R.drawable.promoted_subscription_light
                else R.drawable.promoted_subscription_dark,
                contentScale = ContentScale.Fit,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 80.dp)
            )
        }
    }
}

/**
 * Shared preview body with the trial flag on, no outer padding and a 350 dp card. It has no theme
 * of its own, so the wrappers below supply one.
 */
@Preview
@Composable
internal fun PromotedPremiumItemPreview() {
    val padding = PaddingValues(0.dp)
    PromotedPremiumItem(
        isFreeTrialAvailable = true,
        paddingValues = padding,
        onItemClicked = {},
        width = 350.dp
    )
}

/**
 * Wraps the shared preview in JalbeDexTheme so that theme colours and isLight() resolve against
 * that theme.
 */
@Preview
@Composable
private fun PromotedItemLightPreview() = JalbeDexTheme(false) { PromotedPremiumItemPreview() }

@Preview
@Composable
private fun PromotedItemDarkPreview() = JalbeDexTheme(false) { PromotedPremiumItemPreview() }
