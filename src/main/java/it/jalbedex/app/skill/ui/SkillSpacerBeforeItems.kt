/*
 * Adds vertical space ahead of the list items, twice the shared item spacing.
 */
package it.jalbedex.app.skill.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

class SkillSpacerBeforeItems(
    private val spacerVerticalItems: Dp,
) {
    @Composable
    fun LazyItemScope.Content() {
        // Doubling the spacing means that 12.dp of item spacing gives a 24.dp gap here.
        Spacer(modifier = Modifier.height(spacerVerticalItems * 2))
    }
}
