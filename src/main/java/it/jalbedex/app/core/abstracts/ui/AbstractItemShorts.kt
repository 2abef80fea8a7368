/*
 * Renders the book shorts row from loaded data and passes the Int reported by a tapped item on to
 * openShort.
 */
package it.jalbedex.app.core.abstracts.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import it.jalbedex.app.core.abstracts.data.AbstractState
import it.jalbedex.app.entity.shorts.BookShorts

@Composable
fun LazyItemScope.AbstractItemShorts(
    state: AbstractState,
    openShort: (Int) -> Unit,
) {
    // The result may be null; it is passed on unchanged, so the row itself handles missing shorts.
    val shorts: BookShorts? = state.bookShorts.dataOrNull()
    BookShortsHorizontalListItem(shorts, { openShort(it) })
}
