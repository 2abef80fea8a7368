/*
 * Renders a horizontally scrolling row of abstracts by handing everything to HorizontalListItem
 * and supplying an AbstractItem as the cell content. The caller's callbacks are passed through
 * under that component's parameter names, and a single user value, read once per composition, is
 * shared by every cell.
 */
package it.jalbedex.app.common.compose.horizontal

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import it.jalbedex.app.common.compose.abstracts.AbstractItem
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.section.SectionType

/**
 * Only onDotsClicked has no default, so every caller must supply it; note that header fills the
 * composableEnd slot and onMoreClicked is wired to retry clicks.
 */
@Composable
fun AbstractsHorizontalList(
    horizontalList: HorizontalList,
    items: LazyData<PagedList<Abstract>>,
    userData: LazyData<User>?,
    modifier: Modifier = Modifier,
    onHeaderClicked: (HorizontalList, Pair<String, SectionType>?) -> Unit = { _, _ -> },
    onItemClicked: (Abstract) -> Unit = {},
    onPageChanged: (HorizontalList, Int) -> Unit = { _, _ -> },
    onMoreClicked: (HorizontalList) -> Unit = {},
    onDotsClicked: (bookLocalId: String, abstractLocalId: String) -> Unit,
    header: @Composable () -> Unit = {},
    type: SectionType? = null,
    abstracts: List<Abstract>? = null,
) {
    // A null userData yields a null user here, which leaves every cell empty.
    val currentUser = userData?.currentOrPrevious()

    // The item slot receives each abstract with a width in dp, forwarded unchanged to
    // AbstractItem.
    HorizontalListItem(
        horizontalList = horizontalList,
        items = items,
        modifier = modifier,
        sectionType = type,
        abstractList = abstracts,
        onListClicked = onHeaderClicked,
        onScrollPositionChange = onPageChanged,
        onRetryClicked = onMoreClicked,
        item = { item, dp ->
            // Items are only drawn once user data is available
            currentUser?.let { user ->
                AbstractItem(
                    abstract = item,
                    user = user,
                    width = dp,
                    onClick = onItemClicked,
                    onDotsClicked = onDotsClicked,
                )
            }
        },
        composableEnd = header,
    )
}
