/*
 * Shows a horizontal row of articles by handing everything to HorizontalListItem and supplying two
 * item renderers: ArticleItem for the standard slot and NewArticleItem for the podcast slot. The
 * caller's callbacks are passed through under the list's own parameter names, and the caller's
 * title fills the list's end slot.
 */
package it.jalbedex.app.common.compose.horizontal

import androidx.compose.runtime.Composable
import it.jalbedex.app.common.compose.article.ArticleItem
import it.jalbedex.app.common.compose.article.NewArticleItem
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.section.SectionType

@Composable
fun ArticlesHorizontalList(
    horizontalList: HorizontalList,
    articles: LazyData<PagedList<Article>>,
    onSectionClicked: (HorizontalList, Pair<String, SectionType>?) -> Unit = { _, _ -> },
    onItemClicked: (Article) -> Unit = { },
    onPageEnd: (HorizontalList, Int) -> Unit = { _, _ -> },
    onLastItem: (HorizontalList) -> Unit = { },
    podcastTab: Boolean = false,
    user: LazyData<User>? = null,
    onDotsClicked: (String, String) -> Unit,
    title: @Composable () -> Unit = { },
    pinnedArticles: List<Article>? = null,
    type: SectionType? = null
) {
    // When user is null or currentOrPrevious gives null, both item slots compose nothing.
    val currentUser = user?.currentOrPrevious()
    // The names change on the way in: onPageEnd becomes onScrollPositionChange and onLastItem
    // becomes onRetryClicked.
    HorizontalListItem(
        horizontalList = horizontalList,
        items = articles,
        sectionType = type,
        articlesList = pinnedArticles,
        onListClicked = onSectionClicked,
        onScrollPositionChange = onPageEnd,
        onRetryClicked = onLastItem,
        item = { item, width ->
            currentUser?.let {
                ArticleItem(item, width, onItemClicked, it, onDotsClicked)
            }
        },
        itemPodcast = { item, width ->
            currentUser?.let {
                // Here the user only gates rendering; NewArticleItem gets podcastTab rather than
                // the user.
                NewArticleItem(item, width, podcastTab, onItemClicked, onDotsClicked)
            }
        },
        loading = { },
        composableEnd = title
    )
}
