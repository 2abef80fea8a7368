/*
 * Builds the main screen header with Compose in two forms. The first MainHeader creates a
 * collapsing-toolbar scaffold state from me.onebone.toolbar and passes it to
 * JalbeDexCollapsingToolbar, which shows settings and search buttons above a scrollable body. It
 * also overlays a fixed content area whose top padding follows how much of the toolbar is still
 * visible. The second MainHeader is a static header: a status bar spacer, a 60dp row with settings
 * icon, centred title and search icon, then a divider. The previews render the collapsing form
 * untouched, under a light JalbeDexTheme and under a dark one.
 */
package it.jalbedex.app.common.compose.header

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.R
import it.jalbedex.app.common.compose.collapse.JalbeDexCollapsingToolbar
import it.jalbedex.app.common.compose.divider.JalbeDexDivider
import it.jalbedex.app.common.compose.statusbar.StatusBarSpacer
import it.jalbedex.app.common.compose.topappbar.JalbeDexTopAppBar
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.isLight

import me.onebone.toolbar.CollapsingToolbarScaffoldScope
import me.onebone.toolbar.ScrollStrategy
import me.onebone.toolbar.rememberCollapsingToolbarScaffoldState

/**
 * The caller's modifier is applied twice: once to the whole collapsing toolbar and once chained
 * after the top app bar's own modifiers. Tapping the settings icon in the navigation slot calls
 * onProfileClicked. scrollableContent becomes the scaffold body, while content is drawn in the
 * overlay below the toolbar.
 */
@Composable
fun MainHeader(
    title: String,
    modifier: Modifier,
    onSearchClicked: () -> Unit,
    onProfileClicked: () -> Unit,
    scrollableContent: @Composable (CollapsingToolbarScaffoldScope.() -> Unit),
    content: @Composable (() -> Unit)
) {

    // The remembered state is shared with JalbeDexCollapsingToolbar, so the toolbar height and
    // offsetY read below change as the toolbar collapses.
    val scaffoldState = rememberCollapsingToolbarScaffoldState()
    // Keeps the content below the currently visible part of the collapsing toolbar
    val topPadding = with(LocalDensity.current) {
        // Both values are converted from pixels to dp, and their sum is clamped at zero. For
        // example, a 120dp toolbar with an offsetY of -50dp leaves 70dp of padding. An offsetY of
        // -150dp would give -30dp, which is clamped to 0dp.
        maxOf(
            scaffoldState.toolbarState.height.toDp() + scaffoldState.offsetY.toDp(),
            0.dp
        )
    }

    // Box draws its children in order, so the padded content box comes after the toolbar and is
    // drawn on top of it.
    Box(modifier = Modifier.fillMaxSize()) {
        // With ScrollStrategy.EnterAlways the toolbar comes back as soon as the user scrolls in
        // reverse, so topPadding can grow again mid-list.
        JalbeDexCollapsingToolbar(
            modifier = modifier,
            scaffoldState = scaffoldState,
            scrollStrategy = ScrollStrategy.EnterAlways,
            toolbar = {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .parallax(0.8f)
                        .background(MaterialTheme.colors.background),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The status bar spacer plus the 60dp spacer set the toolbar's expanded
                    // height. The parallax(0.8f) on the column makes this background scroll away
                    // at a different rate than the app bar drawn over it.
                    StatusBarSpacer(modifier = Modifier.background(MaterialTheme.colors.background))
                    Spacer(
                        modifier = Modifier
                            .height(60.dp)
                    )
                }
                JalbeDexTopAppBar(
                    modifier = Modifier
                        .fillMaxWidth()
                        .statusBarsPadding()
                        .then(modifier),
                    title = title,
                    backgroundColor = MaterialTheme.colors.background,
                    contentColor = if (isLight()) MaterialTheme.colors.primary else Color.White,
                    onNavigationClicked = onProfileClicked,
                    navigation = {
                        Icon(
                            painter = painterResource(id = R.drawable.settings),
                            contentDescription = null
                        )
                    },
                    actions = {
                        IconButton(
                            onClick = onSearchClicked,
                            content = {
                                Icon(
                                    painter = painterResource(id = R.drawable.search),
                                    contentDescription = null,
                                    tint = if (isLight()) MaterialTheme.colors.backgroundFirst else Color.White
                                )
                            }
                        )
                    }
                )

            },
            body = scrollableContent
        )
        // topPadding moves this box down so that it starts where the visible toolbar ends. As the
        // toolbar collapses, the padding shrinks and the content slides up with it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = topPadding)
        ) {
            // The 1dp line is drawn after content, so it sits above the top edge of content and
            // follows the toolbar's lower edge.
            content()
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(
                        color = MaterialTheme.colors.onSecondary
                    )
            )
        }
    }

}

/**
 * This form holds no scroll state, so its height is fixed: status bar inset, plus 60dp, plus the
 * divider.
 */
@Composable
fun MainHeader(
    title: String,
    onSearchClicked: () -> Unit,
    onProfileClicked: () -> Unit,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The spacer is exactly as tall as the status bar inset, so the header row starts just
        // below the system bar.
        Spacer(modifier = Modifier
            .windowInsetsTopHeight(WindowInsets.statusBars)
            .fillMaxWidth())
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp)
                .background(MaterialTheme.colors.background),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // Both icon boxes are 56dp wide, so the title between them stays centred in the row.
            // All three children share a 4dp bottom padding, which shifts them up by the same
            // amount.
            Box(
                modifier = Modifier
                    .width(56.dp)
                    .height(56.dp)
                    .padding(bottom = 4.dp)
                    .clickable {
                        onProfileClicked.invoke()
                    },
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.settings),
                    contentDescription = null,
                    tint = if (isLight()) MaterialTheme.colors.backgroundFirst else Color.White
                )
            }
            // weight(1f) gives the title whatever width the two boxes leave. For example, a 360dp
            // row gives 360 − 56 − 56 = 248dp.
            Text4Books(
                modifier = Modifier
                    .weight(1f)
                    .padding(bottom = 4.dp),
                text = title,
                color = MaterialTheme.colors.onPrimary,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = archivio,
                textAlign = TextAlign.Center,
            )
            Box(
                modifier = Modifier
                    .width(56.dp)
                    .height(56.dp)
                    .padding(bottom = 4.dp)
                    .clickable {
                        onSearchClicked.invoke()
                    },
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.search),
                    contentDescription = null,
                    tint = if (isLight()) MaterialTheme.colors.backgroundFirst else Color.White
                )
            }
        }
        // Zero padding makes the divider span the full width under the row.
        JalbeDexDivider(PaddingValues(0.dp))
    }
}

/**
 * No theme is set here, so this preview uses whatever MaterialTheme is active. The two previews
 * below wrap it in JalbeDexTheme to force light or dark colours.
 */
@Preview(showBackground = true)
@Composable
private fun MainHeaderPreview() {
    MainHeader(
        modifier = Modifier
            .fillMaxWidth(),
        title = "Title Title Title",
        onProfileClicked = { },
        onSearchClicked = { },
        scrollableContent = { },
        content = { }
    )
}

@Preview(showBackground = false)
@Composable
private fun MainHeaderLightPreview() {
    // darkTheme = false makes isLight() pick primary and backgroundFirst for the icon and text
    // colours.
    JalbeDexTheme(darkTheme = false) {
        MainHeaderPreview()
    }
}

@Preview(showBackground = false)
@Composable
private fun MainHeaderDarkPreview() {
    // darkTheme = true makes the top bar content and the search icon white.
    JalbeDexTheme(darkTheme = true) {
        MainHeaderPreview()
    }
}
