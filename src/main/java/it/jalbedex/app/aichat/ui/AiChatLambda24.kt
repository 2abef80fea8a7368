/*
 * Holds twenty-nine values and, when called with two untyped arguments, passes them all to
 * AiChatContent. The order is unchanged: arg0, arg1, state, then arg3 to arg28, with the four Int
 * values last.
 */
package it.jalbedex.app.aichat.ui

import androidx.compose.runtime.Composer
import it.jalbedex.app.aichat.data.AiChatState

// Forwards the captured arguments, the composer and the changed flags to AiChatContent.
class AiChatLambda24(
    private val arg0: () -> Unit,
    private val arg1: (Any?) -> Unit,
    private val state: AiChatState,
    private val arg3: (Any?) -> Unit,
    private val arg4: (Any?) -> Unit,
    private val arg5: (Any?) -> Unit,
    private val arg6: () -> Unit,
    private val arg7: (Any?) -> Unit,
    private val arg8: (Any?) -> Unit,
    private val arg9: (Any?, Any?) -> Unit,
    private val arg10: (Any?) -> Unit,
    private val arg11: () -> Unit,
    private val arg12: () -> Unit,
    private val arg13: () -> Unit,
    private val arg14: (Any?) -> Unit,
    private val arg15: () -> Unit,
    private val arg16: (Any?) -> Unit,
    private val arg17: (Any?) -> Unit,
    private val arg18: (Any?, Any?) -> Unit,
    private val arg19: (Any?) -> Unit,
    private val arg20: () -> Unit,
    private val arg21: () -> Unit,
    private val arg22: () -> Unit,
    private val arg23: (Any?, Any?) -> Unit,
    private val arg24: () -> Unit,
    private val arg25: Int,
    private val arg26: Int,
    private val arg27: Int,
    private val arg28: Int,
) : Function2<Any?, Any?, Unit> {
  /**
   * p1 must be a Composer and p2 a boxed Int. Any other type makes the casts throw
   * ClassCastException before AiChatContent runs.
   */
  override fun invoke(p1: Any?, p2: Any?) =
      AiChatContent(arg0, arg1, state, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10,
    arg11, arg12, arg13, arg14, arg15, arg16, arg17, arg18, arg19, arg20,
    arg21, arg22, arg23, arg24, arg25, arg26, arg27, arg28, p1 as Composer,
    p2 as Int)
}
