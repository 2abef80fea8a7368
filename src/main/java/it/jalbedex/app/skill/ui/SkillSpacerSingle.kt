/*
 * Adds one unit of the shared item spacing as a plain vertical gap in the lazy list.
 */
package it.jalbedex.app.skill.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

class SkillSpacerSingle(
    private val spacerVerticalItems: Dp
) {
    @Composable
    fun LazyItemScope.Content() {
        // The spacing is used as given, so 8.dp stays 8.dp, half the gap of the doubled spacers.
        Spacer(modifier = Modifier.height(spacerVerticalItems))
    }
}
