/*
 * Adapts an itemsIndexed content lambda to a grid item function: for each index it reads the item,
 * reports the index with horizontalList to onScrollPositionChange, then draws the item through
 * itemPodcast with lazyGridScope and cardWidth as Dp. A changed-flags check lets the composer skip
 * the item when scope and index are unchanged.
 */
package it.jalbedex.app.common.compose.horizontal

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.unit.Dp
import it.jalbedex.app.entity.horizontal.HorizontalList

class LazyRowPodcastDiscoveryItem<T>(
    private val items: List<T>,
    private val onScrollPositionChange: (HorizontalList, Int) -> Unit,
    private val horizontalList: HorizontalList,
    private val itemPodcast: Function5<LazyGridScope, T, Dp, Composer, Int, Unit>,
    private val lazyGridScope: LazyGridScope,
    private val cardWidth: Float
) : Function4<LazyGridItemScope, Int, Composer, Int, Unit> {

    override fun invoke(
        scope: LazyGridItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        sourceInformation(composer, "C498@21519L26:LazyGridDsl.kt#7791vq")
        // Track which arguments changed so the item can be skipped on recomposition
        var dirty = if (changed and 6 == 0) {
            (if (composer.changed(scope)) 4 else 2) or changed
        } else {
            changed
        }
        if (changed and 0x30 == 0) {
            // Same for index: 32 marks it as changed, 16 as unchanged.
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // Skips only when both unchanged marks are set and the composer allows it, so an unchanged
        // item is not redrawn.
        if (dirty and 0x93 == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1229287273,
                    dirty,
                    -1,
                    "androidx.compose.foundation.lazy.grid.itemsIndexed.<anonymous> (LazyGridDsl.kt:498)"
                )
            }
            val item = items[index]
            composer.startReplaceGroup(-2042396794)
            // Runs on each composition of the item, before it is drawn.
            onScrollPositionChange.invoke(horizontalList, index)
            itemPodcast.invoke(lazyGridScope, item, Dp(cardWidth), composer, 0)
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
