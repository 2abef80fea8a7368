/*
 * Shows the abstract's summary text as a lazy-list item through the shared detail summary
 * composable, inset 20 dp at start and end.
 */
package it.jalbedex.app.core.abstracts.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import it.jalbedex.app.common.compose.detail.DetailSummaryItem
import it.jalbedex.app.core.abstracts.data.AbstractData

@Composable
fun LazyItemScope.AbstractSummaryItem(abstractData: AbstractData) {
	val summary = abstractData.abstract.summary
	DetailSummaryItem(summary, PaddingValues(start = 20.dp, end = 20.dp))
}
