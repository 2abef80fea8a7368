/*
 * Grid counterpart of LazyRowDiscoveryErrorItem: it composes the error slot in a grid cell and
 * gives it onRetryClicked to trigger a retry, ignoring the LazyGridItemScope.
 */
package it.jalbedex.app.common.compose.horizontal

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import it.jalbedex.app.entity.horizontal.HorizontalList

internal class LazyRowPodcastDiscoveryErrorItem(
    private val error: @Composable (
        (HorizontalList) -> Unit,
    ) -> Unit,
    private val onRetryClicked: (HorizontalList) -> Unit,
) : @Composable (LazyGridItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyGridItemScope) {
        error.invoke(onRetryClicked)
    }
}
