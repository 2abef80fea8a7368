package it.jalbedex.app.core.abstracts.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import it.jalbedex.app.common.compose.detail.DetailTitleItem
import it.jalbedex.app.core.abstracts.data.AbstractData

@Composable
fun LazyItemScope.AbstractItemTitle(
    abstractData: AbstractData,
) {
    // The 20.dp horizontal padding keeps the title aligned with the authors and category rows.
    DetailTitleItem(
        title = abstractData.abstract.title,
        padding = PaddingValues(horizontal = 20.dp),
    )
}
