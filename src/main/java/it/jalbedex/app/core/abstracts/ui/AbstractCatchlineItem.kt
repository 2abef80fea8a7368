/*
 * Shows the abstract's catchline as a lazy-list item through the shared detail catchline
 * composable, with 20 dp of horizontal padding on both sides.
 */
package it.jalbedex.app.core.abstracts.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import it.jalbedex.app.common.compose.detail.DetailCatchLineItem
import it.jalbedex.app.core.abstracts.data.AbstractData

@Composable
fun LazyItemScope.AbstractCatchlineItem(abstractData: AbstractData) {
	DetailCatchLineItem(
		text = abstractData.abstract.catchline,
		padding = PaddingValues(horizontal = 20.dp)
	)
}
