/*
 * Closed set of AI chat events: an error to report, opening alert settings, or toast text.
 */
package it.jalbedex.app.aichat.data

import it.jalbedex.app.entity.datatype.JalbeDexException

sealed class AiChatEvent {
    data class FeedbackError(val error: JalbeDexException) : AiChatEvent()
    data object OpenAlertSetting : AiChatEvent()
    data class ShowToast(val text: String) : AiChatEvent()
}
