package it.jalbedex.app.aichat.data

import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.intl.Locale

import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.aiChat.Chronology
import it.jalbedex.app.entity.aiChat.MessageAi
import it.jalbedex.app.entity.cms.remoteConfig.DomainFeedbackTopic
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.feedback.Feedback

/**
 * Represents the state of the chat interface.
 *
 * @property textUserChat The current text in the user's chat input field.
 * @property showLottie True if the Lottie animation should be shown.
 * @property error An optional error message to display.
 * @property isListening True while the app is listening for user input.
 * @property typeMessages The list of messages in the current chat session.
 * @property chatId The identifier of the current chat session.
 * @property user The current user's information.
 * @property messageAi A message from the AI.
 * @property toastVisible True if the toast message is visible.
 * @property messageAiFeedback The AI message that the user is providing feedback on.
 * @property showSuggestedAbstract True if the suggested abstract should be shown.
 * @property toastDuration The duration for which the toast should be visible.
 * @property showChronology True if the chronology should be shown.
 * @property showFeedback True if the feedback section should be shown.
 * @property listChronology The lazy-loaded chronology list.
 * @property listSuggested The list of suggested abstracts.
 * @property welcomeMessage The welcome message for the user.
 * @property errorMessage A generic error message.
 * @property suggestion1 The first suggested message.
 * @property suggestion2 The second suggested message.
 * @property suggestion3 The third suggested message.
 * @property otherMessage A miscellaneous message.
 * @property domainFeedbackTopics The lazy-loaded list of feedback topics.
 * @property feedbackToSend The feedback entries to be sent.
 * @property feedback The current feedback object.
 * @property language The language code, defaulting to the current locale's language.
 */
data class AiChatState(
    val textUserChat: TextFieldValue = TextFieldValue(""),
    val showLottie: Boolean = false,
    val error: String? = null,
    val isListening: Boolean = false,
    val typeMessages: MutableList<TypeMessages> = mutableListOf(),
    val chatId: String? = null,
    val user: LazyData<User> = LazyData.Empty,
    val messageAi: MessageAi? = null,
    val toastVisible: Boolean = false,
    val messageAiFeedback: TypeMessages.Ai? = null,
    val showSuggestedAbstract: Boolean = false,
    val toastDuration: Long = 5000L,
    val showChronology: Boolean = false,
    val showFeedback: Boolean = false,
    val listChronology: LazyData<List<Chronology>> = LazyData.Empty,
    val listSuggested: List<Abstract>? = null,
    val welcomeMessage: String = "",
    val errorMessage: String = "",
    val suggestion1: String = "",
    val suggestion2: String = "",
    val suggestion3: String = "",
    val otherMessage: String = "",
    val domainFeedbackTopics: LazyData<List<DomainFeedbackTopic>> = LazyData.Empty,
    val feedbackToSend: MutableList<String> = mutableListOf(),
    val feedback: Feedback = Feedback.Empty,
    val language: String = Locale.current.language
) {
    /**
     * data class copy() keeps the same MutableList instances for typeMessages and feedbackToSend,
     * so a change made through one state is seen by every state copied from it.
     */
    companion object {
        /**
         * Builds a sample state with sample messages and three loaded feedback topics. The flags
         * passed below repeat their defaults, so only typeMessages and domainFeedbackTopics differ
         * from AiChatState().
         */
        fun mock(): AiChatState {
            // toData() makes the topics loaded data rather than LazyData.Empty, and only the
            // middle topic is built with true. user and listChronology stay Empty, the text fields
            // stay empty, and language is read from Locale.current each time this runs.
            return AiChatState(
                showLottie = false,
                isListening = false,
                typeMessages = TypeMessages.typeMessagesMock().toMutableList(),
                toastVisible = false,
                showSuggestedAbstract = false,
                showChronology = false,
                showFeedback = false,
                domainFeedbackTopics = listOf(
                    DomainFeedbackTopic.mock(false),
                    DomainFeedbackTopic.mock(true),
                    DomainFeedbackTopic.mock(false)
                ).toData()
            )
        }
    }
}
