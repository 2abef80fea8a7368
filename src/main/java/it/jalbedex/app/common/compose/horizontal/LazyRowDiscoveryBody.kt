/*
 * Wraps the arguments of lazyRowDiscovery in an object that implements a parameterless composable
 * function type. Composing the instance calls lazyRowDiscovery once with the captured values,
 * unchanged.
 */
package it.jalbedex.app.common.compose.horizontal

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.horizontal.HorizontalList

/**
 * cardWidth and spacing are stored as Float rather than Dp and are passed on as Float.
 */
internal class LazyRowDiscoveryBody<T>(
    private val data: LazyData,
    private val onScrollPositionChange: (HorizontalList, Int) -> Unit,
    private val horizontalList: HorizontalList,
    private val cardWidth: Float,
    private val onRetryClicked: (HorizontalList) -> Unit,
    private val item: @Composable LazyItemScope.(
        @UnsafeVariance T,
        Dp,
    ) -> Unit,
    private val loading: @Composable (Dp) -> Unit,
    private val spacing: Float,
    private val error: @Composable (
        (HorizontalList) -> Unit,
    ) -> Unit,
    private val maxItems: Int,
    private val spanCount: Int,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Each field goes to the parameter of the same name, so between compositions the class
        // holds nothing beyond what it was built with.
        lazyRowDiscovery(
            data = data,
            onScrollPositionChange = onScrollPositionChange,
            horizontalList = horizontalList,
            cardWidth = cardWidth,
            onRetryClicked = onRetryClicked,
            item = item,
            loading = loading,
            spacing = spacing,
            error = error,
            maxItems = maxItems,
            spanCount = spanCount,
        )
    }
}
