/*
 * Shows the offline list of saved abstracts or saved articles, and picks which one by checking
 * whether `detail` is the companion of AbstractDetail or of ArticleDetail. That choice sets the
 * page used by the empty state, the retry callback and the row count used for spacing.
 * LoadingError wraps `lazyList` and hands over the loaded list: an empty list shows
 * EmptyOfflineContents, otherwise a padded LazyColumn draws one ItemList row with a divider per
 * item. The user comes from `state`, or from User.mock() when none is available.
 */
package it.jalbedex.app.offline.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import it.jalbedex.app.common.compose.divider.JalbeDexDivider
import it.jalbedex.app.common.compose.lazydata.LoadingError
import it.jalbedex.app.common.compose.list.ItemList
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.abstracts.AbstractDetail
import it.jalbedex.app.entity.articles.ArticleDetail
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.offline.OfflinePage
import it.jalbedex.app.offline.data.OfflineState

@Composable
fun <T: Any, S> OfflineList(
    state: OfflineState,
    lazyList: LazyData<List<T>>,
    onAbstractsRetryClicked: () -> Unit,
    onArticlesRetryClicked: () -> Unit,
    onDotsClicked: (String, String) -> Unit,
    onItemClicked: (T) -> Unit,
    detail: S,
    goToMain: () -> Unit
) {
    // Any other `detail` gives a null page, which is passed on unchanged to EmptyOfflineContents.
    val page: OfflinePage? = when (detail) {
        is AbstractDetail.Companion -> OfflinePage.Abstracts
        is ArticleDetail.Companion -> OfflinePage.Articles
        else -> null
    }

    // The count comes from `state`, not from `lazyList`; an unknown `detail` gives 0, and a
    // missing list gives null.
    val size: Int? = when (detail) {
        is AbstractDetail.Companion -> state.abstracts.currentOrPrevious()?.size
        is ArticleDetail.Companion -> state.articles.currentOrPrevious()?.size
        else -> 0
    }

    val user = state.user.currentOrPrevious() ?: User.mock()

    // Any `detail` that is not the AbstractDetail companion gets the articles retry callback.
    LoadingError(
        lazyList,
        onRetryClicked = if (detail is AbstractDetail.Companion) onAbstractsRetryClicked else onArticlesRetryClicked
    ) { list ->

        if (list.isEmpty()) {
            EmptyOfflineContents(page, goToMain)
        } else {

            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(all = 20.dp)
            ) {
                itemsIndexed(
                    list
                ) { index, item ->
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        ItemList(
                            item = item,
                            user = user,
                            onItemClicked = { onItemClicked(item) },
                            values = PaddingValues(bottom = 16.dp),
                            onDotsClicked = { id, type -> onDotsClicked(id, type.orEmpty()) }
                        )

                        JalbeDexDivider(PaddingValues(horizontal = 0.dp))

                        size?.let {
                            // With size 3, indices 0 and 1 get a spacer and index 2 does not,
                            // because 3 > 3 is false; a null size adds no spacers.
                            if (size > index + 1) {
                                Spacer(modifier = Modifier.padding(bottom = 16.dp))
                            }
                        }
                    }
                }
            }
        }
    }
}
