package it.jalbedex.app.search.ui

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import it.jalbedex.app.common.extension.errorToast
import it.jalbedex.app.search.data.SearchEvent
import it.jalbedex.app.search.data.SearchState

/**
 * Shown in place of an empty book list: the empty-search message and, when there are any, the
 * suggested keywords, each of which starts a search of its own.
 */
@Composable
internal fun SearchAbstractsHeader(paddingTop: Dp, state: SearchState, onSearchTextChange: (String) -> Unit) {
    Column {
        EmptyTextSearch(
            topSpace = paddingTop,
            bottomSpace = 32.dp,
            suggested = state.suggestedKeywords.currentOrPrevious()?.keywords.isNullOrEmpty().not(),
        )
        KeyWordList(state.suggestedKeywords, onSearchTextChange)
    }
}

/**
 * Shown in place of an empty article list.
 */
@Composable
internal fun SearchArticlesHeader(paddingTop: Dp) = EmptyTextSearch(topSpace = paddingTop, bottomSpace = 32.dp)

/**
 * Shown in place of an empty list of updates.
 */
@Composable
internal fun SearchUpdatesHeader(paddingTop: Dp) = EmptyTextSearch(topSpace = paddingTop, bottomSpace = 32.dp)

/**
 * The search screen's events all report a failure, shown as an error toast.
 */
internal fun handleSearchEvent(context: Context): (SearchEvent) -> Unit = { event ->
    when (event) {
        is SearchEvent.FiltersError -> context.errorToast(event.error)
        is SearchEvent.TheUpdateError -> context.errorToast(event.error)
        is SearchEvent.LibraryError -> context.errorToast(event.error)
    }
}
