/*
 * Renders one card for an update in a list, choosing its colors, header and footer from three
 * inputs: whether the update is TopNews, whether its progress was ever completed, and whether it
 * is the first card. The card reads the shared player controller from a composition local and
 * collects its state flow, then hands both to the header and footer pieces so they can show
 * playback state. Taps on the card and on the dots icon go back to the caller through the two
 * callbacks, and the card keeps no state of its own. Some previews build it from a mock update.
 */
package it.jalbedex.app.common.compose.theupdate

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.R
import it.jalbedex.app.common.extension.coloredShadow
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.black40
import it.jalbedex.app.common.theme.black60
import it.jalbedex.app.common.theme.blackDark92
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.primary
import it.jalbedex.app.common.theme.primaryBlack
import it.jalbedex.app.common.theme.secondaryVioletLight
import it.jalbedex.app.common.theme.secondaryYellow
import it.jalbedex.app.common.theme.secondaryYellowLight
import it.jalbedex.app.entity.theupdate.TheUpdate
import it.jalbedex.app.entity.theupdate.TheUpdateType
import it.jalbedex.app.player.controller.PlayerControllerProvider

import org.threeten.bp.format.DateTimeFormatter

/**
 * There are three layouts. The first non-TopNews card shows a wide image header, a date row with a
 * dots icon and no footer. A TopNews card shows a yellow calendar tile, yellow colors and the news
 * footer. Any other card shows the date, the title with 20dp of end space and the regular footer.
 * isTheUpdatePremium becomes highlighted for the regular footer and large for the news footer.
 */
@Composable
fun TheUpdateItem(
    theUpdate: TheUpdate,
    values: PaddingValues = PaddingValues(all = 0.dp),
    onItemClicked: (TheUpdate) -> Unit,
    isTheUpdatePremium: Boolean,
    isFirst: Boolean,
    onDotsClicked: (TheUpdate) -> Unit,
) {
    // collectAsState recomposes this card on every player state change, so the playback indicators
    // in the header and footer stay current.
    val playerController = PlayerControllerProvider.current
    val playerState by playerController.stateFlow.collectAsState()

    // BoxWithConstraints exposes maxWidth, the width left after the caller's padding, which is
    // passed to the image header. The shadow comes before the background, and the clip comes
    // before clickable so the ripple stays inside the 8dp rounded corners.
    BoxWithConstraints(
        propagateMinConstraints = false,
        modifier = Modifier
            .fillMaxWidth()
            .padding(values)
            .coloredShadow(
                color = primaryBlack,
                alpha = 0.04f,
                borderRadius = 8.dp,
                shadowRadius = 4.dp
            )
            .background(
                color = when {
                    // TopNews is checked first, so a TopNews update that was ever completed still
                    // gets the yellow background instead of the completed colors.
                    theUpdate.type is TheUpdateType.TopNews -> {
                        secondaryYellowLight
                    }
                    // A completed regular update is violet in the light theme and dark grey in the
                    // dark theme. Anything else falls through to the theme surface.
                    theUpdate.currentProgress.everCompleted -> {
                        if (isLight())
                            secondaryVioletLight
                        else
                            blackDark92
                    }
                    else -> MaterialTheme.colors.surface
                },
                shape = RoundedCornerShape(8.dp)
            )
            .clip(RoundedCornerShape(8.dp))
            .clickable { onItemClicked(theUpdate) }
            .border(
                width = 1.dp,
                color = if (theUpdate.type is TheUpdateType.TopNews) {
                    secondaryYellow
                } else MaterialTheme.colors.onSecondary,
                shape = RoundedCornerShape(8.dp)
            )
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(all = 16.dp)
        ) {
            // The header appears only for the first non-TopNews card. It receives the outer box's
            // maxWidth rather than the column's, so the column's 16dp padding is not taken out of
            // it.
            if (isFirst && theUpdate.type !is TheUpdateType.TopNews) {
                TheUpdateTopRegularFirstImageItem(
                    width = this@BoxWithConstraints.maxWidth,
                    theUpdate = theUpdate,
                    playerState = playerState,
                    playerController = playerController,
                    isTheUpdatePremium = isTheUpdatePremium,
                    onItemClicked = onItemClicked
                )
            }

            // With the 48dp icon tile present, centering keeps the text level with the icon.
            // Regular cards align to the top.
            Row(
                verticalAlignment = if (theUpdate.type is TheUpdateType.TopNews)
                    Alignment.CenterVertically
                else Alignment.Top,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier.fillMaxWidth()
            ) {
                // Only TopNews cards get this calendar tile and the 16dp gap after it.
                if (theUpdate.type is TheUpdateType.TopNews) {
                    Box(
                        contentAlignment = Alignment.Center,
                        modifier = Modifier
                            .size(48.dp)
                            .clip(RoundedCornerShape(4.dp))
                            .background(
                                color = secondaryYellow,
                                shape = RoundedCornerShape(4.dp)
                            )
                    ) {
                        Image(
                            painter = painterResource(R.drawable.calendar_top_news),
                            contentDescription = null,
                            contentScale = ContentScale.Crop,
                        )
                    }
                    Spacer(modifier = Modifier.width(16.dp))
                }

                // weight(1F) gives the text column whatever width the tile leaves. The end padding
                // is 0dp whenever isFirst is true, including for a first TopNews card, and 20dp
                // otherwise.
                Column(
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                        .weight(1F)
                        .padding(
                            start = 0.dp,
                            top = 0.dp,
                            end = if (isFirst) 0.dp else 20.dp,
                            bottom = 0.dp
                        )
                ) {
                    // This uses the same test as the header. The first regular card has no footer,
                    // so its dots icon sits here instead, pushed to the right edge by the weighted
                    // spacer.
                    if (isFirst && theUpdate.type !is TheUpdateType.TopNews) {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            // The pattern "d MMMM" prints the day without a leading zero and the
                            // full month name in the default locale, so a publish date of 5 March
                            // reads "5 March".
                            Text4Books(
                                text = theUpdate.publishDate.format(
                                    DateTimeFormatter.ofPattern(
                                        "d MMMM"
                                    )
                                ),
                                color = if (isLight()) black60 else black40,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.W400,
                                fontFamily = archivio
                            )
                            Spacer(modifier = Modifier.weight(1F))
                            Image(
                                painter = painterResource(
                                    id = if (isLight())
                                        R.drawable.dots_light_more_horizontal
                                    else R.drawable.dots_dark_more_horizontal
                                ),
                                contentDescription = null,
                                contentScale = ContentScale.None,
                                modifier = Modifier.clickable {
                                    onDotsClicked(theUpdate)
                                })
                        }
                    } else {
                        // Every card except the first regular one uses this plain date. TopNews
                        // dates take the primary color, and the others follow the theme.
                        Text4Books(
                            text = theUpdate.publishDate.format(
                                DateTimeFormatter.ofPattern(
                                    "d MMMM"
                                )
                            ),
                            color = if (theUpdate.type is TheUpdateType.TopNews) {
                                primary
                            } else if (isLight()) black60 else black40,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.W400,
                            fontFamily = archivio,
                        )
                    }
                    Spacer(modifier = Modifier.height(4.dp))
                    // The title is cut to 4 lines with an ellipsis. TopNews titles use
                    // primaryBlack in both themes because their background stays the fixed light
                    // yellow.
                    Text4Books(
                        text = theUpdate.title,
                        color = if (theUpdate.type is TheUpdateType.TopNews) {
                            primaryBlack
                        } else MaterialTheme.colors.backgroundFirst,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W700,
                        fontFamily = archivio,
                        lineHeight = 22.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 4,
                    )
                }
            }

            // The footer is skipped exactly when the image header was drawn. So it appears for
            // every TopNews card, and for regular cards only when isFirst is false.
            if (!isFirst || theUpdate.type is TheUpdateType.TopNews) {
                if (theUpdate.type !is TheUpdateType.TopNews) {
                    // The regular footer gets the dots callback, since the date row on these cards
                    // has no dots icon.
                    TheUpdateTopRegularEndItem(
                        theUpdate = theUpdate,
                        playerState = playerState,
                        highlighted = isTheUpdatePremium,
                        playerController = playerController,
                        onItemClicked = onItemClicked,
                        onDotsClicked = onDotsClicked
                    )
                } else {
                    // The news footer also receives the dots callback and the player state.
                    // isTheUpdatePremium is passed here as large.
                    TheUpdateNewsEndItem(
                        onDotsClicked = onDotsClicked,
                        theUpdate = theUpdate,
                        playerState = playerState,
                        large = isTheUpdatePremium,
                        playerController = playerController,
                        onItemClicked = onItemClicked
                    )
                }
            }
        }
    }
}

/**
 * This shows the mock update as a first, premium card. The trailing lambda is onDotsClicked and
 * does nothing.
 */
@Preview(name = "LIGHT MODE PREMIUM")
@Composable
fun TheUpdateItemPreviewWithLockLightModePremium() {
    TheUpdateItem(theUpdate = TheUpdate.mock(), onItemClicked = {}, isTheUpdatePremium = true, isFirst = true) {

    }
}

@Preview(name = "DARK MODE")
@Composable
fun TheUpdateItemPreviewWithLockDarkMode() {
    JalbeDexTheme(darkTheme = true) {
    }
}

@Preview(name = "LIGHT MODE")
@Composable
fun TheUpdateItemPreviewWithLockLightModeNotPremium() {
    // This is the same first-card preview as above, but with isTheUpdatePremium false.
    TheUpdateItem(theUpdate = TheUpdate.mock(), onItemClicked = {}, isTheUpdatePremium = false, isFirst = true) {

    }
}

@Preview(name = "LIGHT MODE")
@Composable
fun TheUpdateItemPreviewWithLockLightMode() {
    JalbeDexTheme(darkTheme = true) {
    }
}
