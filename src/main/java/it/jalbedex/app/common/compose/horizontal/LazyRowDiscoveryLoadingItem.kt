/*
 * Composes the loading slot as a lazy list item at the card's width; a cardWidth of 160f becomes
 * 160.dp, and the item scope is ignored.
 */
package it.jalbedex.app.common.compose.horizontal

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal class LazyRowDiscoveryLoadingItem(
    private val loading: @Composable (Dp) -> Unit,
    private val cardWidth: Float,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        loading.invoke(cardWidth.dp)
    }
}
