/*
 * Captures the arguments of lazyRowPodcastDiscovery and exposes them as a parameterless
 * composable, so the podcast discovery row can be passed around as one content lambda. Composing
 * it makes one call with the stored values.
 */
package it.jalbedex.app.common.compose.horizontal

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.horizontal.HorizontalList

/**
 * Unlike LazyRowDiscoveryBody, this class carries index and no spacing; both Body classes take
 * spanCount and maxItems.
 */
internal class LazyRowPodcastDiscoveryBody<T>(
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
    private val spanCount: Int,
    private val error: @Composable (
        (HorizontalList) -> Unit,
    ) -> Unit,
    private val maxItems: Int,
    private val index: Int,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Values pass through unchanged, with cardWidth still a Float and index forwarded as
        // given.
        lazyRowPodcastDiscovery(
            data = data,
            onScrollPositionChange = onScrollPositionChange,
            horizontalList = horizontalList,
            cardWidth = cardWidth,
            onRetryClicked = onRetryClicked,
            item = item,
            loading = loading,
            spanCount = spanCount,
            error = error,
            maxItems = maxItems,
            index = index,
        )
    }
}
