package it.jalbedex.app.aichat.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController

// Hides the keyboard on a click outside the text field, unless the field is focused.
class AiChatHideKeyboard(
    private val controller: SoftwareKeyboardController?,
    private val focusState: MutableState<Boolean>,
) : Function0<Unit> {
  override fun invoke() {
    // A null controller makes the hide call do nothing.
    if (!aiChatIsTextFieldFocused(focusState)) {
      controller?.hide()
    }
  }
}
