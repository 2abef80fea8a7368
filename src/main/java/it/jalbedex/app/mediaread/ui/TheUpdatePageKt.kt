/*
 * Renders one update as a reading screen: a scrolling list of news entries followed by tool
 * entries, with a top bar and an optional reading-settings panel over the top and an optional
 * audio button bar over the bottom. The blocks of the TheUpdateDetail are split by episode type
 * and sorted by rank before layout. Each entry then goes to TheUpdateBody with a descending number
 * and the shared font size and callbacks. The overlays are siblings of the list inside one Box, so
 * they draw over it, and both slide away when fullScreen is true. The page keeps no state of its
 * own: it reads the values it is given and reports user actions through the lambdas.
 */
package it.jalbedex.app.mediaread.ui

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandIn
import androidx.compose.animation.shrinkOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.compose.topappbar.JalbeDexTopAppBar
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.BlackDark92
import it.jalbedex.app.common.theme.SecondaryVioletLight
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.entity.theupdate.TheUpdateDetail
import it.jalbedex.app.entity.theupdate.TheUpdateTypeEpisode
import it.jalbedex.app.mediaread.R
import kotlin.comparisons.compareValues
import kotlin.ranges.ClosedFloatingPointRange

/**
 * Stateless page: readSettings, fullScreen, fontSize and darkTheme come from the caller, and this
 * code shows the matching layout and forwards each tap or slider change to the given lambda
 * without changing anything itself.
 */
@Composable
fun TheUpdatePage(
    theUpdateDetail: TheUpdateDetail,
    hasAudio: Boolean,
    subtitle: String,
    readSettings: Boolean,
    fontSize: Float,
    fontRange: ClosedFloatingPointRange<Float>,
    darkTheme: Boolean,
    onFontSizeChanged: (Float) -> Unit,
    onFontSizeSelected: () -> Unit,
    onBack: () -> Unit = {},
    fullScreen: Boolean,
    onDismiss: () -> Unit = {},
    onAudio: () -> Unit = {},
    onSettingsClicked: () -> Unit = {},
    openWebPage: (String) -> Unit = {},
    onToggleFullScreen: () -> Unit = {},
    onLightThemeClicked: () -> Unit,
    onDarkThemeClicked: () -> Unit,
) {

    val localDensity = LocalDensity.current

    // Keeps only blocks whose typeEpisode equals the encoded News value and orders them by
    // ascending rank; sortedWith is stable, so blocks with equal rank keep their order in blocks.
    val newsList = theUpdateDetail.blocks
        .filter { it.typeEpisode == TheUpdateTypeEpisode.News.encode() }
        .sortedWith { o1, o2 -> compareValues(o1.rank, o2.rank) }

    // Same filtering and ordering for Tools; a block matching neither type appears in neither list
    // but still counts in blocks.size, which the numbering below uses.
    val toolsList = theUpdateDetail.blocks
        .filter { it.typeEpisode == TheUpdateTypeEpisode.Tools.encode() }
        .sortedWith { o1, o2 -> compareValues(o1.rank, o2.rank) }

    // The list is drawn first and the two overlay areas after it, so the bars and settings panel
    // paint on top of the scrolling content.
    Box(
        Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {

        LazyColumn {
            // All headers and entries sit in a single lazy item, so the whole page is composed as
            // one unit rather than entry by entry.
            item {

                // The top bar overlays the list, so this gap keeps the first header from starting
                // under it.
                Spacer(modifier = Modifier.height(70.dp))

                Text4Books(
                    text = stringResource(id = R.string.COMMON_the_update_type_news),
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    color = MaterialTheme.colors.backgroundFirst,
                    fontSize = 30.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = archivio,
                    lineHeight = 38.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 4
                )

                Spacer(modifier = Modifier.height(16.dp))

                // Episodes are numbered downwards, starting from the total number of blocks
                newsList.forEachIndexed { index, blocks ->
                    val number = theUpdateDetail.blocks.size - index
                    // Worked example: 5 blocks with 3 news and 2 tools give news numbers 5, 4, 3
                    // and tool numbers 2, 1; a number below 10 gets a leading zero, giving labels
                    // such as "05. " followed by the episode title.
                    TheUpdateBody(
                        localDensity,
                        block = blocks,
                        fontSize = fontSize,
                        readSettings = readSettings,
                        onSettingsClicked = onSettingsClicked,
                        openWebPage =  openWebPage,
                        body = if(number < 10) "0$number. ${blocks.titleEpisode}" else "$number. ${blocks.titleEpisode}",
                        index = number,
                        onToggleFullScreen = onToggleFullScreen
                    )
                }

                Text4Books(
                    text = stringResource(id = R.string.COMMON_the_update_type_tools),
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    color = MaterialTheme.colors.backgroundFirst,
                    fontSize = 30.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = archivio,
                    lineHeight = 38.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 4
                )

                Spacer(modifier = Modifier.height(8.dp))

                // Tools continue the numbering after the news episodes
                toolsList.forEachIndexed { index, blocks ->
                    val number = theUpdateDetail.blocks.size - newsList.size - index
                    TheUpdateBody(
                        localDensity,
                        block = blocks,
                        fontSize = fontSize,
                        readSettings = readSettings,
                        onSettingsClicked = onSettingsClicked,
                        openWebPage =  openWebPage,
                        body = if(number < 10) "0$number. ${blocks.titleEpisode}" else "$number. ${blocks.titleEpisode}",
                        index = number,
                        onToggleFullScreen = onToggleFullScreen
                    )
                }
                // Leaves scroll room below the last entry, more than the 88dp audio bar that can
                // cover the bottom of the screen.
                Spacer(modifier = Modifier.height(120.dp))
            }
        }

        // The offset lambda returns minus the bar's own height, so the bar enters from just above
        // the screen and leaves the same way over 500ms.
        AnimatedVisibility(visible = !fullScreen, enter = slideInVertically(tween(500)) { height -> -height }, exit = slideOutVertically(tween(500)) { height -> -height }) {
            Column(
                Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                // The settings icon and the panel background below both call onSettingsClicked;
                // whether the panel opens or closes is decided by the caller through readSettings.
                JalbeDexTopAppBar(
                    Modifier.fillMaxWidth(),
                    backgroundColor = MaterialTheme.colors.background,
                    onNavigationClicked = onBack,
                    actions = {
                        IconButton(onClick = onSettingsClicked) {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_baseline_settings_24),
                                contentDescription = stringResource(id = R.string.menu_settings)
                            )
                        }
                    }
                )

                Divider(
                    Modifier.fillMaxWidth(),
                    color = MaterialTheme.colors.onSecondary
                )

                // Nested inside the top-bar visibility, so the settings panel can only show while
                // not in full screen; it grows and shrinks from the top centre over 400ms.
                AnimatedVisibility(readSettings, enter = expandIn(tween(400), Alignment.TopCenter), exit = shrinkOut(tween(400), Alignment.TopCenter)) {
                    // The click handler is attached only while readSettings is true, so the panel
                    // area takes no taps while it is collapsing away.
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .then(if (readSettings) Modifier.clickable(onClick = onSettingsClicked) else Modifier),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {

                            // Font size changes stream through onFontSizeChanged while
                            // onFontSizeSelected is a separate callback; the value shown is always
                            // the caller's fontSize, so the slider moves only if the caller feeds
                            // the new value back.
                            ReadSettings(
                                fontSize = fontSize,
                                fontRange = fontRange,
                                onFontSizeChanged = onFontSizeChanged,
                                onFontSizeSelected = onFontSizeSelected,
                                darkTheme = darkTheme,
                                onLightThemeClicked = onLightThemeClicked,
                                onDarkThemeClicked = onDarkThemeClicked,
                            )

                            Divider(
                                Modifier.fillMaxWidth().width(1.dp),
                                color = MaterialTheme.colors.onSecondary
                            )
                        }
                    }
                }
            }
        }

        // Bottom arrangement in a full-size column pins the audio bar to the screen's lower edge
        // while it still overlays the list.
        Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Bottom, horizontalAlignment = Alignment.Start) {
            // Offset equal to the bar's height makes it slide up from just below the screen, and
            // back down when fullScreen turns on.
            AnimatedVisibility(visible = !fullScreen, modifier = Modifier.fillMaxWidth(), enter = slideInVertically(initialOffsetY = { it }, animationSpec = tween(400)), exit = slideOutVertically(targetOffsetY = { it }, animationSpec = tween(400))) {
                // With no audio the visibility block is empty, so nothing shows at the bottom even
                // when not in full screen.
                if (hasAudio) {

                    Box(
                        Modifier
                            .fillMaxWidth()
                            .height(88.dp)
                            .align(Alignment.CenterHorizontally)
                            .background(MaterialTheme.colors.background),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Circle colour follows isLight() rather than the darkTheme parameter,
                        // while the icon tint comes from the theme's primaryVariant.
                        Box(
                            Modifier
                                .size(40.dp)
                                .background(if (isLight()) SecondaryVioletLight else BlackDark92, CircleShape)
                                .padding(8.dp)
                                .clickable(onClick = onAudio)
                                .align(Alignment.Center),
                            contentAlignment = Alignment.Center
                        ) {
                            Image(
                                painter = painterResource(it.jalbedex.app.common.R.drawable.audio),
                                contentDescription = null,
                                modifier = Modifier.fillMaxSize(),
                                colorFilter = ColorFilter.tint(MaterialTheme.colors.primaryVariant)
                            )
                        }
                    }

                    Divider(
                        Modifier.fillMaxWidth(),
                        color = MaterialTheme.colors.onSecondary,
                        thickness = 1.dp
                    )
                }
            }
        }
    }
}

/**
 * Two preview variants, one plain and one with the night UI mode and a background, both rendering
 * the same composable below.
 */
@Preview(name = "Light mode")
@Preview(
    uiMode = UI_MODE_NIGHT_YES,
    showBackground = true,
    name = "Dark mode"
)
@Composable
private fun TheUpdatePagePreview() {

    // Builds the page from mock data with the audio bar shown, the settings panel closed, and a
    // font size of 8 inside the 7 to 27 range, with every callback doing nothing.
    JalbeDexTheme(darkTheme = false) {
        TheUpdatePage(
            theUpdateDetail = TheUpdateDetail.mock(),
            hasAudio = true,
            subtitle = "",
            readSettings = false,
            fontSize = 8f,
            fontRange = 7f..27f,
            darkTheme = false,
            onFontSizeChanged = {},
            onFontSizeSelected = {},
            fullScreen = false,
            onLightThemeClicked = {},
            onDarkThemeClicked = {},
        )
    }
}
