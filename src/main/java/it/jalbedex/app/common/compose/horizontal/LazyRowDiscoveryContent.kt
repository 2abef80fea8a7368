/*
 * Turns the discovery row's arguments into a (LazyListScope) -> Unit block, the shape Compose lazy
 * lists take as their content. Invoking it with a scope passes that scope, together with the
 * captured data, slots and callbacks, to lazyRowDiscoveryItems.
 */
package it.jalbedex.app.common.compose.horizontal

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.horizontal.HorizontalList

internal class LazyRowDiscoveryContent<T>(
    private val data: LazyData,
    private val onScrollPositionChange: (HorizontalList, Int) -> Unit,
    private val horizontalList: HorizontalList,
    private val item: @Composable LazyItemScope.(
        @UnsafeVariance T,
        Dp,
    ) -> Unit,
    private val cardWidth: Float,
    private val loading: @Composable (Dp) -> Unit,
    private val onRetryClicked: (HorizontalList) -> Unit,
    private val error: @Composable (
        (HorizontalList) -> Unit,
    ) -> Unit,
) : (LazyListScope) -> Unit {

    /**
     * This is not composable: it runs while the lazy list builds its item set. Only the item,
     * loading and error slots it hands on run in composition.
     */
    override fun invoke(scope: LazyListScope) {
        lazyRowDiscoveryItems(
            data = data,
            onScrollPositionChange = onScrollPositionChange,
            horizontalList = horizontalList,
            item = item,
            cardWidth = cardWidth,
            loading = loading,
            onRetryClicked = onRetryClicked,
            error = error,
            scope = scope,
        )
    }
}
