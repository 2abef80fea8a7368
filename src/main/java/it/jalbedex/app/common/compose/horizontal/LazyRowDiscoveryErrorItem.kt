/*
 * Composes the error slot as a lazy list item and gives it onRetryClicked so the error UI can
 * request a retry; the LazyItemScope goes unused.
 */
package it.jalbedex.app.common.compose.horizontal

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import it.jalbedex.app.entity.horizontal.HorizontalList

internal class LazyRowDiscoveryErrorItem(
    private val error: @Composable (
        (HorizontalList) -> Unit,
    ) -> Unit,
    private val onRetryClicked: (HorizontalList) -> Unit,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        error.invoke(onRetryClicked)
    }
}
