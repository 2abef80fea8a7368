package it.jalbedex.app.core.abstracts.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import it.jalbedex.app.core.abstracts.data.AbstractState
import it.jalbedex.app.entity.shorts.BookShorts

private class AbstractItemShorts(
    private val state: AbstractState,
    private val openShort: (Int) -> Unit,
) : Function3<LazyItemScope, Composer?, Int, Unit> {
    @Composable
    override fun invoke(
        lazyItemScope: LazyItemScope,
        composer: Composer?,
        changed: Int,
    ) {
        // shorts may be null here. It is passed on unchanged, so the list item receives the null
        // case too.
        val shorts: BookShorts? = state.bookShorts.dataOrNull()
        // The wrapper reads openShort when a short is tapped, and it forwards the same Int index.
        BookShortsHorizontalListItem(shorts, { openShort(it) })
    }
}
