/*
 * Draws the header block of a path screen inside a lazy list. It shows a centred row with two
 * counts, each beside a tinted icon: the path's active modules, and its books and episodes added
 * together. Below the row come a 16.dp background-coloured strip and the tab pager. The vertical
 * gaps are derived from spacerVerticalItems, and the row's height comes from statusBarHeight.
 */
package it.jalbedex.app.paths.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.paths.data.PathData
import it.jalbedex.app.path.R

/**
 * spacerVerticalItems is a plain Float that is turned into dp only after it is multiplied, so it
 * acts as a spacing unit rather than a fixed size.
 */
class PathStickyHeaderContent(
    private val spacerVerticalItems: Float,
    private val statusBarHeight: Dp,
    private val pathData: PathData,
    private val pagerState: PagerState
) {

    @Composable
    operator fun LazyItemScope.invoke() {
        // The top gap is twice the unit: a spacerVerticalItems of 8f gives 16.dp.
        Spacer(modifier = Modifier.height((spacerVerticalItems * 2).dp))
        // The row takes its height from statusBarHeight, and its icons and texts are centred both
        // horizontally and vertically within it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(statusBarHeight),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both icons are tinted with primaryVariant, while both texts use backgroundFirst, so
            // the two can differ in colour.
            Image(
                painter = painterResource(id = R.drawable.layers_module),
                contentDescription = "",
                colorFilter = ColorFilter.tint(MaterialTheme.colors.primaryVariant)
            )
            Spacer(modifier = Modifier.width(6.dp))
            // activePathModules is turned into a string by the template and filled into the
            // module-count resource as its only format argument.
            Text4Books(
                text = stringResource(
                    id = R.string.SKILL_modules_count,
                    "${pathData.path.activePathModules}"
                ),
                color = MaterialTheme.colors.backgroundFirst,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                fontFamily = archivio,
            )
            Spacer(modifier = Modifier.width(16.dp))
            Image(
                painter = painterResource(id = R.drawable.books_module),
                contentDescription = "",
                colorFilter = ColorFilter.tint(MaterialTheme.colors.primaryVariant)
            )
            Spacer(modifier = Modifier.width(6.dp))
            // This shows one combined figure: for example, 12 books and 3 episodes are shown as
            // 15.
            Text4Books(
                text = stringResource(
                    id = R.string.SKILL_paths_books_count,
                    "${(pathData.path.totalBooks + pathData.path.totalEpisodes)}"
                ),
                color = MaterialTheme.colors.backgroundFirst,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                fontFamily = archivio,
            )
        }
        // The gap below the row is three times the unit: 8f gives 24.dp.
        Spacer(modifier = Modifier.height((spacerVerticalItems * 3).dp))
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // This full-width 16.dp strip in the theme background colour sits directly above the
            // tabs.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(16.dp)
                    .background(MaterialTheme.colors.background)
            )
            // The tabs receive the same PagerState that this class was built with, so they are
            // driven by whatever state the caller supplies.
            PathTabViewPager(
                pagerState,
                Modifier
            )
        }
    }

}
