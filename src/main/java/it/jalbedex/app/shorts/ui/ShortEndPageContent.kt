/*
 * Shows the end-of-shorts page inside an animated visibility scope, passing onBack and shortItem
 * straight to EndShortPage.
 */
package it.jalbedex.app.shorts.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import it.jalbedex.app.entity.shorts.ShortItem

@Composable
internal fun AnimatedVisibilityScope.ShortEndPageContent(
    onBack: () -> Unit,
    shortItem: ShortItem,
) {
    EndShortPage(
        onBack = onBack,
        shortItem = shortItem
    )
}
