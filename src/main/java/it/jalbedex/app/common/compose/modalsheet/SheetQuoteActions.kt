/*
 * Shows two actions for a quote: marking or unmarking it as a favourite, and sharing it.
 * SheetQuoteActions shows either the action column or, once the favourite row is tapped, a
 * confirmation row drawn by ShowFavorite. The two branches share a height that is measured from
 * the action column, so the confirmation fills the same vertical space. A favourite tap flips a
 * local flag, waits two seconds and only then calls onFavoriteClicked. A share tap hands the
 * caller's quoteCard composable to onShareClicked without drawing it here.
 */
package it.jalbedex.app.common.compose.modalsheet

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.R
import it.jalbedex.app.common.theme.BlackDark48
import it.jalbedex.app.common.theme.BlackDark88
import it.jalbedex.app.common.theme.Black40
import it.jalbedex.app.common.theme.SecondaryVioletLight
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.entity.feedback.Feedback
import it.jalbedex.app.entity.quote.Quote

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

@Composable
fun SheetQuoteActions(
    quote: Quote,
    onFavoriteClicked: () -> Unit,
    onShareClicked: (@Composable () -> Unit) -> Unit,
    quoteCard: @Composable () -> Unit
) {
    val coroutineScope: CoroutineScope = rememberCoroutineScope()
    // Holds a Dp despite its name. It starts at 0.dp and only gets a real value after the action
    // column has been laid out once.
    val heightStatePx = remember { mutableStateOf(0.dp) }
    // Used to convert the column's measured pixel height into Dp.
    val dp = LocalDensity.current
    // Draws a 40dp circle with 9dp padding, which leaves 22dp for the icon inside. Only the
    // confirmation branch uses it.
    val itemRemovedCircleModifier = Modifier
        .size(40.dp)
        .background(
            color = if (isLight()) SecondaryVioletLight else BlackDark88,
            shape = CircleShape
        )
        .padding(9.dp)
    // Picks which branch is shown. Because remember has no keys, the flag survives recompositions
    // even when a different quote is passed in.
    val showFavorite = remember { mutableStateOf(false) }

    if (showFavorite.value) {
         ShowFavorite(
             modifier = itemRemovedCircleModifier,
             quoteState = quote.feedback,
             dpState = heightStatePx.value
         )
    } else {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .onGloballyPositioned {
                    // Runs on every layout pass of the column. For example, 240 px at a density of
                    // 3.0 is stored as 80.dp, which ShowFavorite then uses as its row height.
                    heightStatePx.value = with(dp) { it.size.height.toDp() }
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 24.dp)
                    .clickable {
                        // The scope comes from rememberCoroutineScope, so it is cancelled when
                        // SheetQuoteActions leaves the composition. That can happen before the
                        // delayed callback fires.
                        coroutineScope.launchSafe {
                            // Show the confirmation briefly before notifying the caller
                            showFavorite.value = !showFavorite.value
                            // The confirmation stays visible for these 2000 ms before the caller
                            // is told about the tap.
                            delay(2000)
                            onFavoriteClicked.invoke()
                        }
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Both the icon and its tint reflect the current feedback: a Like shows a filled
                // star in primaryVariant, and anything else shows an empty star in a grey that
                // depends on the theme.
                Image(
                    painter = painterResource(
                        id = if (quote.feedback is Feedback.Like) R.drawable.ic_star_full
                        else R.drawable.ic_star_empty
                    ),
                    contentDescription = null,
                    colorFilter = if (quote.feedback is Feedback.Like) {
                        ColorFilter.tint(MaterialTheme.colors.primaryVariant)
                    } else {
                        ColorFilter.tint(if (isLight()) Black40 else BlackDark48)
                    }
                )
                // The label offers the opposite of the current state: remove when the feedback is
                // a Like, add otherwise.
                Text4Books(
                    modifier = Modifier
                        .padding(start = 8.dp, bottom = 2.dp),
                    text = stringResource(
                        if (quote.feedback is Feedback.Like) R.string.COMMON_remove_from_favorites_quotes
                        else R.string.COMMON_add_from_favorites_quotes
                    ),
                    color = MaterialTheme.colors.backgroundFirst,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = archivio
                )
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // Passes the composable itself rather than drawing it, so the caller
                        // decides where and how the card is rendered for sharing.
                        onShareClicked.invoke(quoteCard)
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.share),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(if (isLight()) Black40 else BlackDark48)
                )
                Text4Books(
                    modifier = Modifier
                        .padding(start = 8.dp, bottom = 2.dp),
                    text = stringResource(R.string.COMMON_share),
                    color = MaterialTheme.colors.backgroundFirst,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = archivio
                )
            }
        }
    }
}

/**
 * Confirms a favourite toggle. quoteState is the feedback from before the tap, so the visuals are
 * inverted: a Like shows an empty star and the removed text, and any other feedback shows a full
 * star and the added text.
 */
@Composable
private fun ShowFavorite(
    modifier: Modifier,
    quoteState: Feedback,
    dpState: Dp
) {
    // Uses the measured column height so that the content does not change size when the branches
    // swap. The row centres the icon and text horizontally.
    Row(
        modifier = Modifier
            .height(dpState)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The outer Box only centres the circled icon. The modifier passed in supplies the circle
        // size, background and padding.
        Box(contentAlignment = Alignment.Center) {
            Box(
                modifier = modifier,
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(
                        id = if (quoteState is Feedback.Like) R.drawable.ic_star_empty
                        else R.drawable.ic_star_full
                    ),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    colorFilter = ColorFilter.tint(MaterialTheme.colors.primaryVariant)
                )
            }
        }
        Text4Books(
            modifier = Modifier.padding(start = 8.dp),
            text = stringResource(
                if (quoteState is Feedback.Like) R.string.COMMON_quote_removed
                else R.string.COMMON_quote_added
            ),
            color = MaterialTheme.colors.backgroundFirst,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = archivio
        )
    }
}

/**
 * Uses a mock quote and no-op callbacks, with an empty quoteCard.
 */
@Preview
@Composable
private fun SheetQuoteActionsPreview() {
    val quote = Quote.mock()
    SheetQuoteActions(quote = quote, {}, {}) {}
}

@Preview(
    name = "Light Mode"
)
@Preview(
    name = "Dark Mode",
    uiMode = Configuration.UI_MODE_TYPE_NORMAL or Configuration.UI_MODE_NIGHT_YES
)
@Composable
private fun AbstractActionsLightPreview() {
    // The theme is forced to light here rather than taken from the preview's uiMode.
    JalbeDexTheme(darkTheme = false) {
        SheetQuoteActionsPreview()
    }
}

@Preview(
    name = "Dark Mode",
    uiMode = Configuration.UI_MODE_TYPE_NORMAL or Configuration.UI_MODE_NIGHT_YES
)
@Composable
private fun AbstractActionsDarkPreview() {
    // Forces the dark theme so that the dark colours chosen through isLight() can be checked.
    JalbeDexTheme(darkTheme = true) {
        SheetQuoteActionsPreview()
    }
}
