/*
 * Renders one pager page by passing that page's pair and a top padding to the supplied content
 * lambda.
 */
package it.jalbedex.app.common.compose.collapse

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PagerScope.CollapsingToolbarPage(
    index: Int,
    pages: List<Pair<Any, Any>>,
    scrollableContent: @Composable (Any, Any?, Dp) -> Unit,
    headerSize: MutableState<IntSize>,
    tabSize: MutableState<IntSize>
) {
    // Index must be within pages, or this throws.
    val page = pages[index]
    // Density turns the pixel sizes into Dp; for example, a 200 px header and a 48 px tab row at
    // density 2.0 give 124.dp. Reading the states here recomposes the page when either size
    // changes.
    val density = LocalDensity.current

    // Content is offset by the combined height of the header and the tab row
    scrollableContent(
        page.first,
        page.second,
        with(density) { headerSize.value.height.toDp() + tabSize.value.height.toDp() }
    )
}
