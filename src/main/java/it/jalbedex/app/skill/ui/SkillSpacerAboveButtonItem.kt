/*
 * Lazy-list item that adds space above the skill button. The Spacer is three times
 * spacerVerticalItems tall in dp, so 8f gives 24.dp. The scope is not used.
 */
package it.jalbedex.app.skill.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Suppress("LocalVariableName", "FunctionName")
internal class SkillSpacerAboveButtonItem(
    private val `$spacerVerticalItems`: Float,
) {
  @Composable
  operator fun `invoke`(scope: LazyItemScope) {
    Spacer(Modifier.height(`$spacerVerticalItems`.times(3).dp))
  }
}
