/*
 * Shows a scrollable list of abstracts from the given paged list, with a bold header first and one
 * entry per abstract below it. A footer item is added from the separate booksPath state. While
 * each entry is composed, its index is passed to onScrollPositionChange. Clicks on an entry and on
 * its dots are forwarded unchanged to the caller's lambdas.
 */
package it.jalbedex.app.pathmodule.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.compose.error.ErrorItem
import it.jalbedex.app.common.compose.list.ItemList
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.pathmodule.R

/**
 * The list state defaults to one remembered here, so a caller that passes its own can keep or
 * control the scroll position.
 */
@Composable
internal fun PathModulesAbstract(
    list: PagedList<Abstract>?,
    user: User?,
    onAbstractClicked: (Abstract) -> Unit,
    onScrollPositionChange: (Int) -> Unit,
    booksPath: LazyData<PagedList<Abstract>>,
    onBooksNextPageRetry: () -> Unit,
    onDotsClicked: (id: String, url: String?) -> Unit,
    state: LazyListState = rememberLazyListState()
) {

    // When list or its data is null, nothing is emitted at all: no header, no progress indicator
    // and no error item.
    list?.data?.let { listValue ->
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = state
        ) {
            // The header is a list item rather than a separate view, so it scrolls away together
            // with the entries.
            item {
                Text(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 24.dp, bottom = 16.dp),
                    text = stringResource(R.string.path_select_free_abstract),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    color = MaterialTheme.colors.primary
                )
            }

            // The callback runs during composition, so it only fires for entries the lazy column
            // actually composes near the viewport, and it can fire again on recomposition; index
            // counts from the first abstract, not from the header.
            itemsIndexed(listValue) { index, item ->
                onScrollPositionChange(index)

                Column(
                    modifier = Modifier.padding(horizontal = 16.dp)
                ) {
                    ItemList(
                        item = item,
                        user = user,
                        onItemClicked = onAbstractClicked,
                        values = PaddingValues(bottom = 16.dp),
                        onDotsClicked = onDotsClicked
                    )
                    // No divider after the last item
                    if (listValue.size > index + 1) {
                        // With three abstracts, index 2 gives 3 > 3, which is false, so only
                        // indices 0 and 1 get a divider.
                        Divider(
                            modifier = Modifier.fillMaxWidth(),
                            color = MaterialTheme.colors.onSecondary
                        )
                    }
                    // The spacer comes after the optional divider, so the last entry also keeps
                    // bottom spacing.
                    Spacer(Modifier.padding(bottom = 16.dp))
                }
            }

            // Only the Loading and Error states add a footer; any other booksPath value adds
            // nothing after the entries.
            if (booksPath is LazyData.Loading) {
                item {
                    CircularProgressIndicator(
                        modifier = Modifier.padding(8.dp)
                    )
                }
            } else
                if (booksPath is LazyData.Error) {
                    item {
                        ErrorItem(
                            modifier = Modifier.fillMaxWidth(),
                            onRetryClicked = onBooksNextPageRetry
                        )
                    }
                }
        }
    }
}
