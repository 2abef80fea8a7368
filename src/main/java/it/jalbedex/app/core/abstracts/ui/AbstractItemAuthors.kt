package it.jalbedex.app.core.abstracts.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.dp
import it.jalbedex.app.common.compose.detail.DetailAuthorsNameItem
import it.jalbedex.app.core.abstracts.data.AbstractData

private class AbstractItemAuthors(
    private val abstractData: AbstractData,
) : Function3<LazyItemScope, Composer?, Int, Unit> {
    @Composable
    override fun invoke(
        lazyItemScope: LazyItemScope,
        composer: Composer?,
        changed: Int,
    ) {
        // isBook is always true for this row, whatever the abstract holds. The 20.dp horizontal
        // padding matches the title and category rows.
        DetailAuthorsNameItem(
            authors = abstractData.abstract.authors,
            paddingValues = PaddingValues(horizontal = 20.dp),
            isBook = true,
        )
    }
}
