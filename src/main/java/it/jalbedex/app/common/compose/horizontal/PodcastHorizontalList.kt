/*
 * Renders a horizontal row of podcasts by delegating to HorizontalListItem with the Big size. It
 * supplies a podcast card for each item and a loading placeholder, both sized by the card width
 * that HorizontalListItem passes in. The callbacks pass through unchanged, and onSectionClick
 * defaults to a no-op.
 */
package it.jalbedex.app.common.compose.horizontal

import androidx.compose.runtime.Composable
import it.jalbedex.app.common.compose.podcast.PodcastItem
import it.jalbedex.app.common.compose.podcast.PodcastItemLoading
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.podcast.Podcast
import it.jalbedex.app.entity.section.SectionType

@Composable
fun PodcastHorizontalList(
    horizontalList: HorizontalList,
    items: LazyData<PagedList<Podcast>>,
    onSectionClick: (HorizontalList, Pair<String, SectionType>?) -> Unit = { _, _ -> },
    onItemClicked: (Podcast) -> Unit,
    onScrollPositionChange: (HorizontalList, Int) -> Unit,
    onRetryClicked: (HorizontalList) -> Unit,
    showHeader: Boolean = false
) {
    HorizontalListItem(
        horizontalList = horizontalList,
        items = items,
        itemSize = ItemSize.Big,
        onListClicked = onSectionClick,
        onScrollPositionChange = onScrollPositionChange,
        onRetryClicked = onRetryClicked,
        item = { podcast, cardWidth ->
            PodcastItem(podcast, cardWidth, onItemClicked)
        },
        loading = { cardWidth ->
            PodcastItemLoading(cardWidth)
        }
    )
}
