/*
 * Shows an action sheet for a short with two tappable rows, one for the library and one for
 * sharing. The Column reports its own height into state through onGloballyPositioned. Tapping the
 * library row flips showFavorite, which swaps the Column for ShowShortFavorite drawn at that same
 * height, and then passes the concept to the callback after a 2000 ms pause. The share row hands
 * the caller's shortCard composable to onShareClicked unchanged. Preview functions at the end
 * render the sheet with mock data and each theme variant.
 */
package it.jalbedex.app.common.compose.modalsheet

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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.R
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.black40
import it.jalbedex.app.common.theme.blackDark48
import it.jalbedex.app.common.theme.blackDark88
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.secondaryVioletLight
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.shorts.Concept
import kotlinx.coroutines.delay

@Composable
fun SheetShortActions(pair: Pair<Concept, Abstract>?, onFavoriteShortClicked: (Concept) -> Unit, onShareClicked: (@Composable () -> Unit) -> Unit, shortCard: @Composable () -> Unit) {
    val scope = rememberCoroutineScope()
    // Holds the last measured height of the Column. It starts at 0.dp and is only updated while
    // the Column is composed.
    var height by remember { mutableStateOf(0.dp) }
    // Despite its name, this is the Density used to turn the measured pixel height into dp.
    val heightPixels = LocalDensity.current
    // Built once and passed only to ShowShortFavorite for its circular icon badge. The 40 dp
    // circle minus 9 dp padding on each side leaves a 22 dp area for the icon.
    val modifier = Modifier
        // width and height are the same since this is a circle
        .size(40.dp)
        .background(if (isLight()) secondaryVioletLight else blackDark88, CircleShape)
        .padding(9.dp)
    // Once this is true, the clickable rows are no longer composed, so nothing in this composable
    // sets it back to false.
    var showFavorite by remember { mutableStateOf(false) }

    if (showFavorite) {
        ShowShortFavorite(modifier, height)
    } else {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .onGloballyPositioned { layoutCoordinates ->
                    with(heightPixels) {
                        // Converts pixels to dp with the current density. For example, 300 px at
                        // density 2.5 gives 120.dp.
                        height = layoutCoordinates.size.height.toDp()
                    }
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 24.dp)
                    .clickable {
                        // The order matters. The flag flips first so the confirmation appears at
                        // once, and the callback runs only after the 2000 ms delay.
                        // rememberCoroutineScope is cancelled when this composable leaves
                        // composition, so the callback is skipped if that happens during the
                        // delay.
                        scope.launchSafe {
                            showFavorite = !showFavorite
                            delay(2000)
                            // Only a null pair skips the callback, because first is a non-null
                            // Concept.
                            pair?.first?.let {
                                onFavoriteShortClicked(it)
                            }
                        }
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.library_on),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(color = MaterialTheme.colors.primaryVariant)
                )
                Text4Books(
                    text = stringResource(R.string.COMMON_detail_library_on),
                    modifier = Modifier.padding(start = 8.dp, bottom = 2.dp),
                    color = MaterialTheme.colors.backgroundFirst,
                    fontSize = 14.sp,
                    fontFamily = archivio,
                    fontWeight = FontWeight.Medium,
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // Passes the card composable itself rather than rendering it here, so the
                        // caller decides where and how it is drawn.
                        onShareClicked(shortCard)
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.share),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(color = if (isLight()) black40 else blackDark48),
                )
                Text4Books(
                    text = stringResource(R.string.COMMON_share),
                    modifier = Modifier.padding(start = 8.dp, bottom = 2.dp),
                    color = MaterialTheme.colors.backgroundFirst,
                    fontSize = 14.sp,
                    fontFamily = archivio,
                    fontWeight = FontWeight.Medium,
                )
            }
        }
    }
}

@Composable
private fun ShowShortFavorite(modifier: Modifier, height: Dp) {
    Row(
        modifier = Modifier
            .height(height)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(contentAlignment = Alignment.Center) {
            // Applies the shared 40 dp circular background and padding. The image fills the space
            // left inside the padding.
            Box(modifier, contentAlignment = Alignment.Center) {
                Image(
                    painter = painterResource(id = R.drawable.library_off),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    colorFilter = ColorFilter.tint(color = MaterialTheme.colors.primaryVariant)
                )
            }
        }
        // The string resource sits next to the icon with an 8 dp start gap, vertically centred by
        // the Row.
        Text4Books(
            text = stringResource(R.string.COMMON_removed_from_library),
            modifier = Modifier.padding(start = 8.dp),
            color = MaterialTheme.colors.backgroundFirst,
            fontSize = 14.sp,
            fontFamily = archivio,
            fontWeight = FontWeight.Medium,
        )
    }
}

/**
 * Renders the sheet with mock Concept and Abstract values and no-op callbacks. It is not wrapped
 * in JalbeDexTheme.
 */
@Preview(
    showBackground = false,
    backgroundColor = android.graphics.Color.WHITE.toLong(),
    name = "sheetquoteactions only icon light-mode",
    device = Devices.PIXEL_4,
)
@Composable
private fun SheetQuoteActionsPreview() {
    val pair = Pair(Concept.mock(), Abstract.mock())
    SheetShortActions(
        pair = pair,
        onFavoriteShortClicked = {

        },
        onShareClicked = { },
        shortCard = { },
    )
}

/**
 * Applies the light JalbeDexTheme to empty content, so the preview shows no sheet.
 */
@Preview(name = "AbstractActionsLightPreview", device = Devices.PIXEL_4)
@Composable
private fun AbstractActionsLightPreview() = JalbeDexTheme(darkTheme = false) { }

/**
 * Same as the light preview but with darkTheme set to true. The content is also empty.
 */
@Preview(name = "AbstractActionsDarkPreview", device = Devices.PIXEL_4)
@Composable
private fun AbstractActionsDarkPreview() = JalbeDexTheme(darkTheme = true) { }
