/*
 * Draws one category row of the discover screen: a gap, an inset 1 dp divider, a fixed 16 dp gap,
 * then a horizontal list of abstracts. The pair gives the category header (first) and its lazily
 * loaded paged items (second), and the caller's callbacks pass through without wrapping.
 */
package it.jalbedex.app.discover.ui.categories

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import it.jalbedex.app.common.compose.horizontal.AbstractsHorizontalList
import it.jalbedex.app.discover.data.DiscoverState
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.section.SectionType

@Composable
fun CategoriesSection(
    index: Int,
    it: Pair<HorizontalList.Category, LazyData<PagedList<Abstract>>>,
    state: DiscoverState,
    onScrollPositionChange: (HorizontalList, Int) -> Unit,
    onHorizontalListClicked: (HorizontalList, Pair<String, SectionType>?) -> Unit,
    onAbstractClicked: (Abstract) -> Unit,
    onRetryClicked: (HorizontalList) -> Unit,
    onDotsClicked: (String, String) -> Unit,
    withLargeSpacer: Boolean = false
) {
    // Gap above the divider: 32 dp whenever withLargeSpacer is true; otherwise 16 dp for index 0
    // and 32 dp for any later row, e.g. index 2 gives 32 dp.
    if (withLargeSpacer)
        Spacer(modifier = Modifier.height(32.dp))
    else
        Spacer(modifier = Modifier.height(if (index == 0) 16.dp else 32.dp))
    Divider(
        modifier = Modifier.padding(
            horizontal = 16.dp
        ),
        color = MaterialTheme.colors.onSecondary,
        thickness = 1.dp
    )
    Spacer(modifier = Modifier.height(16.dp))
    // onRetryClicked is wired to onMoreClicked and onScrollPositionChange to onPageChanged, so
    // those list events reach the caller under these names.
    AbstractsHorizontalList(
        horizontalList = it.first,
        items = it.second,
        userData = state.user,
        onHeaderClicked = onHorizontalListClicked,
        onItemClicked = onAbstractClicked,
        onPageChanged = onScrollPositionChange,
        onMoreClicked = onRetryClicked,
        onDotsClicked = onDotsClicked
    )
}
