/*
 * Renders one card for an update entry in a discover list, and its look depends on whether the
 * entry's type is TopNews. The composable reads the shared player controller from
 * PlayerControllerProvider and collects its state flow. It hands both to TheUpdatePlayerEndItem at
 * the end of the header row, along with the click callbacks. TopNews entries get a yellow
 * background and border and show the date and title in the header; other types show the date and a
 * fixed label, with the title below the row. Four previews render it from mock data in light and
 * dark theme, with premium on and off.
 */
package it.jalbedex.app.discover.ui.theupdate

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.runtime.remember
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
import it.jalbedex.app.common.theme.primary
import it.jalbedex.app.common.theme.primaryBlack
import it.jalbedex.app.common.theme.secondaryYellow
import it.jalbedex.app.common.theme.secondaryYellowLight
import it.jalbedex.app.entity.theupdate.TheUpdate
import it.jalbedex.app.entity.theupdate.TheUpdateType
import it.jalbedex.app.player.controller.PlayerControllerProvider

import org.threeten.bp.format.DateTimeFormatter

/**
 * onItemClicked is wired to the whole card and is also passed to the end item, while onDotsClicked
 * goes only to the end item; premium is forwarded unchanged as isSelected, and values pads outside
 * the shadow and background.
 */
@Composable
fun TheUpdateItemDiscover(
    theUpdate: TheUpdate,
    values: PaddingValues = PaddingValues(0.dp),
    onItemClicked: (TheUpdate) -> Unit,
    premium: Boolean,
    onDotsClicked: (TheUpdate) -> Unit
) {
    val playerController = PlayerControllerProvider.current
    // collectAsState recomposes this card whenever the controller's stateFlow emits, so the end
    // item always gets the latest player state; this needs a controller provided through
    // PlayerControllerProvider above this composable.
    val playerState by playerController.stateFlow.collectAsState()

    // Modifier order matters here: padding comes first so spacing sits outside the card, and clip
    // precedes clickable so the press ripple stays inside the rounded corners. The click lambda is
    // remembered with onItemClicked and theUpdate as keys, so it is rebuilt only when either
    // changes.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(values)
            .coloredShadow(
                color = primaryBlack,
                alpha = 0.04f,
                shadowRadius = 8.dp,
                offsetY = 4.dp,
            )
            .background(
                color = if (theUpdate.type is TheUpdateType.TopNews) secondaryYellowLight else MaterialTheme.colors.surface,
                shape = RoundedCornerShape(8.dp)
            )
            .clip(shape = RoundedCornerShape(8.dp))
            .clickable(onClick = remember(onItemClicked, theUpdate) { { onItemClicked(theUpdate) } })
            .border(
                width = 1.dp,
                color = if (theUpdate.type is TheUpdateType.TopNews) secondaryYellow else MaterialTheme.colors.onSecondary,
                shape = RoundedCornerShape(8.dp)
            )
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(16.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A fixed 48dp tile on a yellow rounded background, holding the calendar image
                // cropped to fill it.
                Box(
                    modifier = Modifier
                        .size(48.dp)
                        .clip(shape = RoundedCornerShape(4.dp))
                        .background(secondaryYellow, shape = RoundedCornerShape(size = 4.dp)),
                    contentAlignment = Alignment.Center,
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.calendar_top_news),
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                    )
                }
                Spacer(modifier = Modifier.width(16.dp))

                // weight(1f) gives this column whatever width is left after the 48dp tile, the
                // 16dp spacer and the end item; the 20dp end padding keeps the text from touching
                // the end item.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 20.dp),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.Start
                ) {
                    if (theUpdate.type is TheUpdateType.TopNews) {
                        // The pattern "d MMMM" prints the day without a leading zero and the full
                        // month name, for example 5 March, in the device's default locale.
                        Text4Books(
                            text = theUpdate.publishDate.format(DateTimeFormatter.ofPattern("d MMMM")),
                            color = primary,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = archivio,
                        )
                        // A TopNews title sits in the header and is capped at four lines, with an
                        // ellipsis on overflow.
                        Text4Books(
                            theUpdate.title,
                            color = primaryBlack,
                            fontFamily = archivio,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            maxLines = 4,
                            overflow = TextOverflow.Ellipsis,
                            lineHeight = 22.sp,
                        )
                    } else {
                        // The date uses the same pattern as the TopNews branch but takes its
                        // colour from the theme, so it follows light or dark mode.
                        Text4Books(
                            text = theUpdate.publishDate.format(DateTimeFormatter.ofPattern("d MMMM")),
                            color = MaterialTheme.colors.primaryVariant,
                            fontSize = 14.sp,
                            fontFamily = archivio,
                            fontWeight = FontWeight.Normal,
                        )
                        // For non-TopNews entries the header always shows this literal label
                        // instead of the title, which is rendered under the row instead.
                        Text4Books(
                            text = "The Update",
                            color = MaterialTheme.colors.backgroundFirst,
                            fontFamily = archivio,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                }

                TheUpdatePlayerEndItem(
                    theUpdate = theUpdate,
                    playerState = playerState,
                    isSelected = premium,
                    playerController = playerController,
                    onItemClicked = onItemClicked,
                    onDotsClicked = onDotsClicked,
                )
            }
            // This is the inverse of the check above, so each card shows the title exactly once,
            // either in the header or here.
            if (theUpdate.type !is TheUpdateType.TopNews) {
                Spacer(modifier = Modifier.height(8.dp))
                Text4Books(
                    theUpdate.title,
                    color = MaterialTheme.colors.secondary,
                    fontFamily = archivio,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    maxLines = 4,
                    overflow = TextOverflow.Ellipsis,
                    lineHeight = 20.sp,
                )
            }
        }
    }
}

@Preview
@Composable
fun TheUpdateItemPreviewWithLockLightModePremium() {
    // Uses the mock entry with whatever type it carries by default.
    val update = TheUpdate.mock()
    TheUpdateItemDiscover(
        theUpdate = update,
        premium = true,
        onItemClicked = {},
        onDotsClicked = {}
    )
}

@Preview
@Composable
fun TheUpdateItemPreviewWithLockDarkMode() {
    // Wrapping in JalbeDexTheme with darkTheme set to true is what switches the MaterialTheme
    // colours read by the card.
    JalbeDexTheme(darkTheme = true) {
        val update = TheUpdate.mock()
        TheUpdateItemDiscover(
            theUpdate = update,
            premium = true,
            onItemClicked = {},
            onDotsClicked = {}
        )
    }
}

@Preview
@Composable
fun TheUpdateItemPreviewWithLockLightModeNotPremium() {
    // copy with TheUpdateType.Regular forces the non-TopNews branch, so this preview shows the
    // label header and the title below the row.
    val update = TheUpdate.mock().copy(type = TheUpdateType.Regular)
    TheUpdateItemDiscover(
        theUpdate = update,
        premium = false,
        onItemClicked = {},
        onDotsClicked = {}
    )
}

@Preview
@Composable
fun TheUpdateItemPreviewWithLockDarkModeNotPremium() {
    JalbeDexTheme(darkTheme = true) {
        // Unlike the light not-premium preview, this one keeps the mock's own type, so only the
        // theme and the premium flag differ from the dark premium preview.
        val update = TheUpdate.mock()
        TheUpdateItemDiscover(
            theUpdate = update,
            premium = false,
            onItemClicked = {},
            onDotsClicked = {}
        )
    }
}
