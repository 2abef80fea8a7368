/*
 * Extends a passed Modifier with a click handler. Because invoke calls remember, it can only be
 * called during composition.
 */
package it.jalbedex.app.aichat.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController

// Click without indication that opens the chronology and hides the keyboard.
class AiChatShowChronologyModifier(
    private val onShowChronology: () -> Unit,
    private val keyboard: SoftwareKeyboardController?,
) {
  @Composable
  operator fun invoke(modifier: Modifier): Modifier {
    // Remembered, so recomposition reuses one interaction source for this call site.
    val source = remember { MutableInteractionSource() }
    // The chronology callback runs first. Hiding the keyboard follows and is skipped if the
    // controller is null.
    return modifier.clickable(
        interactionSource = source,
        indication = null,
        onClick = {
          onShowChronology()
          keyboard?.hide()
        },
    )
  }
}
