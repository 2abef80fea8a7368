/*
 * Reports pager movement by collecting the pager's current page and calling onSendProgressShort
 * with the item's concept, or null when no item is given.
 */
package it.jalbedex.app.shorts.ui

import androidx.compose.runtime.snapshotFlow
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.shorts.Concept
import it.jalbedex.app.shorts.data.ShortData
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.collectPageProgress(
    state: ShortData,
    onSendProgressShort: (Concept?) -> Unit,
    item: Pair<Concept, Abstract>?,
) {
    // snapshotFlow emits the current page once when collection starts and again whenever it
    // changes, and collect suspends until the calling scope is cancelled.
    snapshotFlow { state.pagerState.currentPage }.collect {
        onSendProgressShort.invoke(item?.first)
    }
}
