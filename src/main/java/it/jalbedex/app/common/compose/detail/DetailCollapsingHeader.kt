/*
 * Builds a collapsing header for a detail screen: a cropped 250dp hero image that moves with
 * parallax, a dark-to-clear gradient with caller content pinned over it, an optional rounded
 * bottom edge and a transparent top app bar, while the body scrolls below. The main image loads
 * from imageUrl, and until its painter reaches Success a second painter draws cacheImageUrl
 * beneath it so the area is not empty. One scaffold state is shared by the whole header, and its
 * collapse progress decides both the title text and the visibility of the rounded edge. Toolbar
 * children draw in declaration order, so each later one paints over the earlier ones.
 */
package it.jalbedex.app.common.compose.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import it.jalbedex.app.common.compose.collapse.JalbeDexCollapsingToolbar
import it.jalbedex.app.common.compose.topappbar.JalbeDexTopAppBar
import me.onebone.toolbar.CollapsingToolbarScaffoldScope
import me.onebone.toolbar.ScrollStrategy
import me.onebone.toolbar.rememberCollapsingToolbarScaffoldState

/**
 * actionsCount is passed to the top bar as spacing, and roundedCornerShape adds a
 * background-colored rounded strip at the image's lower edge.
 */
@Composable
fun DetailCollapsingHeader(
    title: String,
    imageUrl: String,
    cacheImageUrl: String,
    modifier: Modifier = Modifier,
    onBack: () -> Unit = {},
    actionsCount: Int = 1,
    roundedCornerShape: Boolean = false,
    actions: @Composable RowScope.() -> Unit = {},
    headerContent: @Composable BoxScope.() -> Unit = {},
    body: @Composable CollapsingToolbarScaffoldScope.() -> Unit
) {
    // The state is remembered across recompositions; in this library, toolbarState.progress of 0f
    // means fully collapsed.
    val state = rememberCollapsingToolbarScaffoldState()
    // With ExitUntilCollapsed, scrolling up shrinks the toolbar to its minimum height before the
    // body content moves. The app bar shows the title only at progress 0f and an empty string
    // otherwise, so text never sits over the expanded image.
    JalbeDexCollapsingToolbar(
        modifier = modifier,
        scaffoldState = state,
        scrollStrategy = ScrollStrategy.ExitUntilCollapsed,
        toolbar = {
            val painter = rememberAsyncImagePainter(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(imageUrl)
                    .build(),
                contentScale = ContentScale.Crop
            )

            if (painter.state !is AsyncImagePainter.State.Success) {
                // Show the cached image until the main image has loaded
                Image(
                    painter = rememberAsyncImagePainter(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(cacheImageUrl)
                            .build(),
                        contentScale = ContentScale.Crop
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(250.dp)
                        .parallax(0.5f),
                    contentScale = ContentScale.Crop
                )
            }

            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(250.dp)
                    .parallax(0.5f),
                contentScale = ContentScale.Crop
            )

            Box(
                Modifier
                    .fillMaxWidth()
                    .height(250.dp)
                    .pin()
                    .background(
                        brush = Brush.verticalGradient(
                            listOf(
                                Color(0x4D000000),
                                Color(0x00000000)
                            )
                        )
                    )
            ) {
                // Placing headerContent inside the pinned gradient box keeps it fixed while the
                // images behind it move at half scroll speed.
                headerContent()
            }

            if (roundedCornerShape) {
                // parallax(1f) moves this strip at full scroll speed so it tracks the image's
                // bottom edge. Alpha is 1 at any progress above 0, for example 0.3, and drops to 0
                // only at 0f, hiding the strip once the toolbar has fully collapsed.
                Box(
                    Modifier
                        .fillMaxWidth()
                        .height(250.dp)
                        .parallax(1f)
                        .alpha(
                            if (state.toolbarState.progress == 0f) 0f else 1f
                        )
                ) {
                    // The 20dp strip, rounded only at the top corners and filled with the theme
                    // background, is aligned to the bottom so the body appears to curve up over
                    // the image.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(20.dp)
                            .background(
                                color = MaterialTheme.colors.background,
                                shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
                            )
                            .align(Alignment.BottomCenter)
                    )
                }
            }

            JalbeDexTopAppBar(
                modifier = Modifier.statusBarsPadding(),
                title = if (state.toolbarState.progress == 0f) title else "",
                backgroundColor = Color.Transparent,
                textSize = 14.sp,
                contentColor = Color.White,
                spacing = actionsCount,
                onNavigationClicked = onBack,
                actions = actions
            )
        },
        body = body
    )
}
