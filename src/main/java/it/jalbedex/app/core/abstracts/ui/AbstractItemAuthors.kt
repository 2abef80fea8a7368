/*
 * Shows the abstract's authors as one lazy-list row by passing its author list straight to
 * DetailAuthorsNameItem.
 */
package it.jalbedex.app.core.abstracts.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import it.jalbedex.app.common.compose.detail.DetailAuthorsNameItem
import it.jalbedex.app.core.abstracts.data.AbstractData

/**
 * Needs LazyItemScope, so it can only be called inside an item block of a lazy list.
 */
@Composable
fun LazyItemScope.AbstractItemAuthors(
    abstractData: AbstractData,
) {
    // The 20.dp horizontal padding matches the title and category rows.
    DetailAuthorsNameItem(
        authors = abstractData.abstract.authors,
        values = PaddingValues(horizontal = 20.dp),
    )
}
