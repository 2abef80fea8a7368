/*
 * Composes the loading slot inside a lazy grid cell, with a width derived from the card width; the
 * grid item scope is ignored.
 */
package it.jalbedex.app.common.compose.horizontal

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal class LazyRowPodcastDiscoveryLoadingItem(
    private val loading: @Composable (Dp) -> Unit,
    private val cardWidth: Float,
) : @Composable (LazyGridItemScope) -> Unit {

    /**
     * For a cardWidth of 200f the slot receives (200 - 70).dp, which is 130.dp.
     */
    @Composable
    override fun invoke(scope: LazyGridItemScope) {
        // The loading placeholder is 70dp narrower than the card.
        loading.invoke((cardWidth - 70f).dp)
    }
}
