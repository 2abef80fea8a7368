/*
 * Adapts a span lambda that takes an index and an item into a grid span function of the index
 * alone, looking the item up in items on each call.
 */
package it.jalbedex.app.common.compose.horizontal

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class LazyRowPodcastDiscoverySpan<T>(
    private val span: LazyGridItemSpanScope.(Int, T) -> GridItemSpan,
    private val items: List<T>
) : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {

    override fun invoke(
        lazyGridItemSpanScope: LazyGridItemSpanScope,
        index: Int
    ): GridItemSpan = span.invoke(lazyGridItemSpanScope, index, items[index])
}
