package it.jalbedex.app.common.compose.collapse

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import me.onebone.toolbar.CollapsingToolbarScaffold
import me.onebone.toolbar.CollapsingToolbarScaffoldScope
import me.onebone.toolbar.CollapsingToolbarScaffoldState
import me.onebone.toolbar.CollapsingToolbarScope
import me.onebone.toolbar.ScrollStrategy
import me.onebone.toolbar.rememberCollapsingToolbarScaffoldState

/**
 * The app's collapsing header: a toolbar that collapses over the scrolling body as the strategy
 * says.
 */
@Composable
fun JalbeDexCollapsingToolbar(
    modifier: Modifier = Modifier,
    scaffoldState: CollapsingToolbarScaffoldState = rememberCollapsingToolbarScaffoldState(),
    scrollStrategy: ScrollStrategy,
    toolbar: @Composable CollapsingToolbarScope.() -> Unit,
    body: @Composable CollapsingToolbarScaffoldScope.() -> Unit,
) = CollapsingToolbarScaffold(
    modifier = modifier,
    state = scaffoldState,
    scrollStrategy = scrollStrategy,
    toolbar = toolbar,
    body = body,
)
