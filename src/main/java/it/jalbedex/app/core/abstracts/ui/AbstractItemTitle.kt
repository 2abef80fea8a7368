package it.jalbedex.app.core.abstracts.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.dp
import it.jalbedex.app.common.compose.detail.DetailTitleItem
import it.jalbedex.app.core.abstracts.data.AbstractData

private class AbstractItemTitle(
    private val abstractData: AbstractData,
) : Function3<LazyItemScope, Composer?, Int, Unit> {
    @Composable
    override fun invoke(
        lazyItemScope: LazyItemScope,
        composer: Composer?,
        changed: Int,
    ) {
        // isBook is always true here. The 20.dp horizontal padding keeps the title aligned with
        // the authors and category rows.
        DetailTitleItem(
            title = abstractData.abstract.title,
            paddingValues = PaddingValues(horizontal = 20.dp),
            isBook = true,
        )
    }
}
