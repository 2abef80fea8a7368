/*
 * Shows a titled category row for the abstract; tapping it opens a horizontal list through
 * onHorizontalListClicked.
 */
package it.jalbedex.app.core.abstracts.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import it.jalbedex.app.common.compose.detail.DetailCategoryItem
import it.jalbedex.app.core.R
import it.jalbedex.app.core.abstracts.data.AbstractData
import it.jalbedex.app.entity.horizontal.HorizontalList

@Composable
fun LazyItemScope.AbstractItemCategory(
    abstractData: AbstractData,
    onHorizontalListClicked: (HorizontalList) -> Unit,
) {
    // Only the first category is shown. first() throws NoSuchElementException when categories is
    // empty, so the abstract must have at least one category.
    DetailCategoryItem(
        title = stringResource(R.string.COMMON_category),
        values = PaddingValues(horizontal = 20.dp),
        abstractDataCategory = abstractData.abstract.categories.first(),
        onHorizontalListClicked = onHorizontalListClicked
    )
}
