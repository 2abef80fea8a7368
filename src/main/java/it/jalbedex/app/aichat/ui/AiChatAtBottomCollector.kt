/*
 * Receives Boolean values from a flow and stores each one in the given at-bottom state.
 */
package it.jalbedex.app.aichat.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

internal class AiChatAtBottomCollector(
    private val isAtBottom: MutableState<Boolean>,
) : FlowCollector<Boolean> {
  override suspend fun emit(value: Boolean) {
    aiChatSetAtBottom(isAtBottom, value)
  }
}
