/*
 * Draws the abstract's image as a list item, pushed down by the top of the given padding.
 */
package it.jalbedex.app.core.abstracts.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import it.jalbedex.app.core.abstracts.data.AbstractData

@Composable
fun LazyItemScope.AbstractItemImage(
    abstractData: AbstractData,
    paddingValues: PaddingValues,
) {
    // Only the top inset is used; start, end and bottom padding are ignored.
    AbstractImage(
        abstractData = abstractData,
        topPadding = paddingValues.calculateTopPadding()
    )
}
