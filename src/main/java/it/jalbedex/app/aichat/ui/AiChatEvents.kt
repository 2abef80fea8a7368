package it.jalbedex.app.aichat.ui

import android.content.Context
import it.jalbedex.app.aichat.data.AiChatEvent
import it.jalbedex.app.common.context.ContextAction
import it.jalbedex.app.common.extension.errorToast
import it.jalbedex.app.common.extension.execute
import it.jalbedex.app.common.extension.toast

/**
 * The microphone-settings event opens the system microphone settings, an error event shows its
 * error as a toast, and a toast event shows its text.
 */
internal suspend fun handleAiChatEvent(context: Context, event: AiChatEvent) {
  when (event) {
    is AiChatEvent.OpenAlertSetting -> context.execute(ContextAction.OpenSettingMicrophone)
    is AiChatEvent.FeedbackError -> context.errorToast(event.error)
    is AiChatEvent.ShowToast -> context.toast(event.text)
  }
}
