/*
 * Adapts the generic HorizontalListItem to series. It forwards the list, its lazily loaded paged
 * series and the scroll, retry and section callbacks unchanged, and supplies SeriesItem as the
 * renderer for each entry.
 */
package it.jalbedex.app.discover.ui.series

import androidx.compose.runtime.Composable
import it.jalbedex.app.common.compose.horizontal.HorizontalListItem
import it.jalbedex.app.entity.abstracts.series.AbstractSeries
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.section.SectionType

/**
 * onSectionClicked defaults to a no-op, so callers may omit it. The width passed to each item
 * lambda comes from HorizontalListItem and becomes the card width.
 */
@Composable
fun SeriesHorizontalListItem(
  horizontalList: HorizontalList,
  items: LazyData<PagedList<AbstractSeries>>,
  onSectionClicked: (HorizontalList, Pair<String, SectionType>?) -> Unit = { _, _ -> },
  onAbstractSeriesClicked: (AbstractSeries) -> Unit,
  onScrollPositionChange: (HorizontalList, Int) -> Unit,
  onRetryClicked: (HorizontalList) -> Unit,
) {
  HorizontalListItem(
    horizontalList = horizontalList,
    items = items,
    onScrollPositionChange = onScrollPositionChange,
    onRetryClicked = onRetryClicked,
    onListClicked = onSectionClicked,
    item = { item, width ->
      SeriesItem(item, onAbstractSeriesClicked, width)
    },
    loading = { _ -> },
  )
}
