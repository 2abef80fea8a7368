/*
 * Defines the closed set of events for an AI chat screen as one sealed hierarchy. Events with no
 * payload are data objects, and events that carry input are data classes whose fields hold that
 * input. Because the hierarchy is sealed, a when over AiChatAction can be checked for
 * exhaustiveness, so adding a subtype forces every such when to handle it.
 */
package it.jalbedex.app.aichat.data

import androidx.compose.ui.text.input.TextFieldValue
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.aiChat.Chronology
import it.jalbedex.app.entity.cms.remoteConfig.DomainFeedbackTopic
import it.jalbedex.app.entity.feedback.Feedback

sealed class AiChatAction {
    data object ScreenViewed : AiChatAction()
    /**
     * Carries a TextFieldValue, so the cursor selection and composition come with the text, unlike
     * SendMessage's plain String.
     */
    data class TextChange(val text: TextFieldValue) : AiChatAction()
    data class SendMessage(val text: String) : AiChatAction()
    data object Close : AiChatAction()
    data object ShowChronology : AiChatAction()
    data object HideChronology : AiChatAction()
    data object DeleteChronology : AiChatAction()
    data class DeleteChronologyItem(val chatId: String) : AiChatAction()
    data class OpenAbstract(val id: String, val clickOnLink: Boolean = false) : AiChatAction()
    /**
     * The text is nullable, so this action can also carry the absence of an error.
     */
    data class ErrorChanged(val text: String?) : AiChatAction()
    data class IconChanged(val showLottie: Boolean) : AiChatAction()
    data class ListeningChanged(val isListening: Boolean) : AiChatAction()
    data class ShowToast(val text: String) : AiChatAction()
    /**
     * withDelay defaults to false, so ToastVisible(true) equals ToastVisible(true, false).
     */
    data class ToastVisible(val visible: Boolean, val withDelay: Boolean = false) : AiChatAction()
    data class SetLocalizedStrings(
        val welcomeMessage: String,
        val suggestion1: String,
        val suggestion2: String,
        val suggestion3: String,
        val otherMessage: String,
        val errorMessage: String,
    ) : AiChatAction()

    data class GetDomainFeedbackTopic(val refresh: Boolean = false) : AiChatAction()
    data class ToggleFeedbackTopic(val domainFeedbackTopic: DomainFeedbackTopic) : AiChatAction()
    data class SendFeedback(val aiMessage: TypeMessages.Ai, val feedback: Feedback) : AiChatAction()
    data object OpenAlertSetting : AiChatAction()
    data object ShowToastCopy : AiChatAction()
    data class OnItemChronologyClicked(val chronology: Chronology) : AiChatAction()
    data class OnSuggestedClicked(val abstractList: List<Abstract>) : AiChatAction()
    data object HideSuggested : AiChatAction()
    data object SendDomainFeedbackTopic : AiChatAction()
    data object CloseDomainFeedbackTopic : AiChatAction()
}
