/*
 * Builds a series detail screen whose header shrinks as the body scrolls. One remembered scaffold
 * state feeds two things: the fade of the expanded header and whether the top app bar shows the
 * title. The expanded header holds a cover image, title and subtitle, and it scrolls with
 * parallax. A pinned 250dp box carries caller content, and a transparent app bar sits on top. The
 * body lambda is handed straight to the scaffold, so the caller's scrollable content is what
 * drives the collapse.
 */
package it.jalbedex.app.core.series.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.rememberAsyncImagePainter

import it.jalbedex.app.common.compose.collapse.JalbeDexCollapsingToolbar
import it.jalbedex.app.common.compose.topappbar.JalbeDexTopAppBar
import it.jalbedex.app.common.compose.topappbar.JalbeDexTopAppBarSpacer
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst

import me.onebone.toolbar.CollapsingToolbarScaffoldScope
import me.onebone.toolbar.ScrollStrategy
import me.onebone.toolbar.rememberCollapsingToolbarScaffoldState

/**
 * Only title, subtitle and imageUrl are required besides body; back, actions and header content
 * default to no-ops.
 */
@Composable
fun SeriesCollapsingHeader(
    title: String,
    subtitle: String,
    imageUrl: String,
    modifier: Modifier = Modifier,
    onBack: () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
    headerContent: @Composable BoxScope.() -> Unit = {},
    body: @Composable CollapsingToolbarScaffoldScope.() -> Unit
) {
    // The same state is read twice inside the toolbar, so the header's fade and the app bar's
    // title switch always follow one progress value.
    val state = rememberCollapsingToolbarScaffoldState()

    // ExitUntilCollapsed means the header shrinks before the body scrolls and expands again only
    // when the body is back at its top.
    JalbeDexCollapsingToolbar(
        modifier = modifier,
        scaffoldState = state,
        scrollStrategy = ScrollStrategy.ExitUntilCollapsed,
        toolbar = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .parallax(0.5f)
                    .padding(horizontal = 20.dp, vertical = 20.dp)
                    .alpha(state.toolbarState.progress),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Reserves the app bar's height so the cover starts below the bar drawn over it.
                JalbeDexTopAppBarSpacer()
                // A null contentDescription makes accessibility services skip the image;
                // ContentScale.Crop fills the 180dp square and cuts off any overflow.
                Image(
                    painter = rememberAsyncImagePainter(imageUrl),
                    contentDescription = null,
                    modifier = Modifier.size(180.dp),
                    contentScale = ContentScale.Crop
                )
                // The two spacers set the gaps: 20dp between cover and title, 10dp between title
                // and subtitle.
                Spacer(modifier = Modifier.height(20.dp))

                // A long title is cut to two lines with an ellipsis, so the expanded header keeps
                // a bounded height.
                Text4Books(
                    modifier = Modifier.fillMaxWidth(),
                    text = title,
                    color = MaterialTheme.colors.backgroundFirst,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = archivio,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
                Spacer(modifier = Modifier.height(10.dp))
                // The subtitle gets one more line than the title (three) before it is ellipsized.
                Text4Books(
                    modifier = Modifier.fillMaxWidth(),
                    text = subtitle,
                    color = MaterialTheme.colors.backgroundFirst,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = archivio,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3
                )
            }

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(250.dp)
                    .pin(),
                contentAlignment = Alignment.TopStart
            ) {
                // Content placed here is pinned, so it keeps its position while the parallax
                // column scrolls and fades.
                headerContent()
            }

            // The title appears in the app bar only once the header is fully collapsed
            JalbeDexTopAppBar(
                title = if (state.toolbarState.progress == 0f) title else "",
                textSize = 13.sp,
                modifier = Modifier.statusBarsPadding(),
                backgroundColor = Color.Transparent,
                contentColor = MaterialTheme.colors.backgroundFirst,
                onNavigationClicked = onBack,
                actions = actions
            )
        },
        body = body
    )
}
