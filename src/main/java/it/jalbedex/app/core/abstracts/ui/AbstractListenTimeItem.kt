/*
 * Shows listen time as a lazy-list item by passing the audio progress total divided by 60, so 900
 * gives 15.
 */
package it.jalbedex.app.core.abstracts.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import it.jalbedex.app.common.compose.detail.DetailListenTimeItem
import it.jalbedex.app.core.abstracts.data.AbstractData

@Composable
fun LazyItemScope.AbstractListenTimeItem(abstractData: AbstractData) {
	DetailListenTimeItem(abstractData.abstract.audioProgress.total / 60)
}
