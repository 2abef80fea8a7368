/*
 * Composes the item at a given position of a lazy row and reports that position.
 */
package it.jalbedex.app.common.compose.horizontal

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import it.jalbedex.app.entity.horizontal.HorizontalList

internal class LazyRowDiscoveryItemsItem<T>(
    private val items: List<T>,
    private val onScrollPositionChange: (HorizontalList, Int) -> Unit,
    private val horizontalList: HorizontalList,
    private val item: @Composable LazyItemScope.(
        @UnsafeVariance T,
        Dp,
    ) -> Unit,
    private val cardWidth: Float,
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val data = items[index]
        // This runs during composition, so the callback fires each time this item is composed or
        // recomposed, before its content. A cardWidth of 160f reaches the slot as 160.dp.
        onScrollPositionChange(horizontalList, index)
        item.invoke(scope, data, cardWidth.dp)
    }
}
