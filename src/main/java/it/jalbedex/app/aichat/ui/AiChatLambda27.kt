/*
 * Holds the item list, sizes, state and callbacks, and passes them to AiChatItems once a
 * LazyListScope is supplied.
 */
package it.jalbedex.app.aichat.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.platform.SoftwareKeyboardController
import it.jalbedex.app.aichat.data.AiChatState
import it.jalbedex.app.aichat.data.TypeMessages

// Builds the chat list content by forwarding the captured arguments to AiChatItems.
class AiChatLambda27(
    private val items: List<TypeMessages>,
    private val spacing: Float,
    private val count: Int,
    private val state: AiChatState,
    private val arg4: (Any?) -> Unit,
    private val arg5: (Any?, Any?) -> Unit,
    private val arg6: Float,
    private val arg7: Float,
    private val arg8: (Any?) -> Unit,
    private val arg9: (Any?) -> Unit,
    private val controller: SoftwareKeyboardController?,
    private val arg11: (Any?, Any?) -> Unit,
    private val arg12: () -> Unit,
    private val arg13: (Any?) -> Unit,
) : Function1<LazyListScope, Unit> {
  /**
   * The LazyListScope goes last, after the fourteen held values. So AiChatItems gets the
   * list-building scope on every call, and nothing is built before invoke runs.
   */
  override fun invoke(p0: LazyListScope) =
      AiChatItems(items, spacing, count, state, arg4, arg5, arg6, arg7, arg8, arg9,
    controller, arg11, arg12, arg13, p0)
}
