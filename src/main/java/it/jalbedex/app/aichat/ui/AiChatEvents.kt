package it.jalbedex.app.aichat.ui

import android.content.Context
import it.jalbedex.app.aichat.data.AiChatEvent
import it.jalbedex.app.common.context.ContextAction
import it.jalbedex.app.common.extension.errorToast
import it.jalbedex.app.common.extension.execute

/**
 * The microphone-settings event opens the system microphone settings, and an error event shows its
 * error as a toast.
 */
internal suspend fun handleAiChatEvent(context: Context, event: AiChatEvent) {
  when (event) {
    is AiChatEvent.OpenAlertSetting -> context.execute(ContextAction.OpenSettingMicrophone)
    is AiChatEvent.FeedbackError -> context.errorToast(event.error)
  }
}
