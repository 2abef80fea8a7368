/*
 * Coloured horizontal strip for the gift lazy list, as thick as the status bar height it is given.
 */
package it.jalbedex.app.common.compose.skill

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

class SkillGamificationGiftDividerItem(private val statusBarHeight: Dp) :
    @Composable
    ((LazyItemScope) -> Unit) {
    @Composable
    override fun invoke(lazyItemScope: LazyItemScope) {
        // The height comes from statusBarHeight rather than a fixed value, so the strip matches
        // whatever inset the caller measured.
        Divider(
            modifier = Modifier
                .height(statusBarHeight)
                .background(MaterialTheme.colors.onSecondary)
        )
    }
}
