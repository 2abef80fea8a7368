/*
 * Runs the AI coach chat screen: UI actions come in through dispatch, each becomes a coroutine in
 * viewModelScope, and every state change goes through emit, which swaps the AiChatState held in a
 * StateFlow. Sending a message appends the user text and a loading AI placeholder, then opens a
 * server-sent-events stream whose callbacks come back through the SSEHandler overrides. One-shot
 * effects such as toasts, feedback errors and opening alert settings go out on a separate event
 * flow. Chronology, feedback and the topic panel follow the same dispatch, work, emit pattern, and
 * the stream is closed when the ViewModel is cleared.
 */
package it.jalbedex.app.aichat.data

import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.launchdarkly.eventsource.MessageEvent
import it.jalbedex.app.data.error.ErrorMapper
import it.jalbedex.app.data.repository.aiChat.SSEClient
import it.jalbedex.app.data.repository.aiChat.SSEHandler
import it.jalbedex.app.domain.ext.action
import it.jalbedex.app.domain.ext.launchAction
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.domain.usecase.aiChat.AiChatUseCase
import it.jalbedex.app.domain.usecase.analytics.AnalyticsEvent
import it.jalbedex.app.domain.usecase.analytics.EAnalyticsProvider
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase
import it.jalbedex.app.domain.usecase.analytics.Screen
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase
import it.jalbedex.app.domain.usecase.user.language.app.GetAppLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.aiChat.Chronology
import it.jalbedex.app.entity.aiChat.MessageAi
import it.jalbedex.app.entity.cms.remoteConfig.DomainFeedbackTopic
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.UIEvent
import it.jalbedex.app.entity.datatype.toUIEvent
import it.jalbedex.app.entity.feedback.Feedback
import it.jalbedex.app.navigation.NavigationManager
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Gets its collaborators by injection, the Mutex included, and is itself the SSEHandler given to
 * the client on each send.
 */
class AiChatViewModel @Inject constructor(
    internal val logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val getAppLanguageUseCase: GetAppLanguageUseCase,
    private val logScreenUseCase: LogScreenUseCase,
    private val sseClient: SSEClient,
    private val getUserUseCase: GetUserUseCase,
    internal val aiChatUseCase: AiChatUseCase,
    private val getUserTokenUseCase: GetUserTokenUseCase,
    internal val navigationManager: NavigationManager,
    internal val errorMapper: ErrorMapper,
    private val mutex: Mutex,
) : ViewModel(), SSEHandler {

    private val mutableStateFlow = MutableStateFlow(AiChatState())
    val stateFlow = mutableStateFlow.asStateFlow()

    /**
     * A snapshot read without the lock, so a value taken here can be stale by the time a later
     * emit runs.
     */
    internal val state get() = mutableStateFlow.value

    /**
     * Holds a replay of one, so a collector that subscribes after an event was emitted still
     * receives the latest one.
     */
    private val events = MutableSharedFlow<UIEvent<AiChatEvent>>(1)

    val eventsFlow: SharedFlow<UIEvent<AiChatEvent>> = events

    /**
     * Each read-modify-write runs under the mutex, so two coroutines updating at once cannot drop
     * each other's change. The kotlinx Mutex is not reentrant, so mapState must not call emit
     * itself or it will wait forever.
     */
    internal suspend fun emit(mapState: suspend (state: AiChatState) -> AiChatState) {
        return mutex.withLock {
            val lastState = state
            mutableStateFlow.emit(mapState(lastState))
        }
    }

    init {
        viewModelScope.launchSafe {
            emit(aiChatLanguageUpdate(getAppLanguageUseCase()))
        }
    }

    /**
     * Order matters here: the localized strings go into state first, then the suggested messages,
     * then the conversation id that onSendMessage reads as chatId, then the user.
     */
    private fun initLocalizedStrings(action: AiChatAction.SetLocalizedStrings) {
        viewModelScope.launchSafe {
            emit { currentState ->
                currentState.withLocalizedStrings(action)
            }
            emit { withTypeMessagesSuggested(it) }

            val conversation = aiChatUseCase.initConversation()
            emit { it.withConversationId(conversation) }

            val user = getUserUseCase(Policy.LocalFirst).nullToError()
            emit { it.withUser(user) }
        }
    }

    /**
     * Reads the welcome and suggestion strings from the current state, so it only yields real text
     * once the localized strings have been stored.
     */
    internal fun typeMessagesSuggested() = mutableListOf<TypeMessages>(
        TypeMessages.Ai(text = LazyData.Data(state.welcomeMessage), messageId = null, feedback = Feedback.Empty),
        TypeMessages.Suggested(
            messages = listOf(
                state.suggestion1,
                state.suggestion2,
                state.suggestion3
            )
        )
    )

    private suspend fun setText(text: TextFieldValue) = emit { state ->
        state.copy(
            textUserChat = text
        )
    }

    /**
     * The block and the error handler are handed to action, and dispatch runs the result with
     * launchAction. The user message and placeholder go out before the stream opens, so the
     * loading bubble shows while the reply is awaited.
     */
    private fun onSendMessage(text: String) = action({
        val userMessage = emitUserMessage(text)

        logAnalyticsEventUseCase(AnalyticsEvent.AiCoachMessageSent, EAnalyticsProvider.ALL)

        // chatId falls back to an empty id when initConversation has not finished yet.
        sseClient.startConversation(
            sseHandler = this@AiChatViewModel,
            conversationId = state.chatId ?: "",
            query = text,
            token = getUserTokenUseCase.executeUnsafe(),
            // A stream that can't be opened fails the send, so the error branch below marks the
            // pending reply.
            errorCallback = { throw it }
        )

        emit { sendMessageState(it, userMessage) }
    }, {
        // The last message (the pending AI reply) is replaced with an error message
        val updatedMessages = state.typeMessages.mapIndexed { index, message ->
            if (index == state.typeMessages.lastIndex)
                TypeMessages.Error(state.errorMessage)
            else
                message
        }
        emit { currentState ->
            currentState.copy(
                typeMessages = updatedMessages.toMutableList()
            )
        }
    })

    /**
     * Appends two entries and returns the whole list. For example, three existing messages become
     * five, and index 4, the loading AI placeholder, is the slot that the reply or the error later
     * replaces.
     */
    private suspend fun emitUserMessage(text: String): MutableList<TypeMessages> {
        val updatedList = state.typeMessages.plus(
            listOf(
                TypeMessages.User(text = text),
                TypeMessages.Ai(text = LazyData.Loading(), messageId = null, feedback = Feedback.Empty)
            )
        ).toMutableList()

        emit { emitUserMessageState(it, updatedList) }

        return updatedList
    }

    internal suspend fun emitAiResponseMessage(
        bookLinkedIds: List<String>,
        bookUnlinkedIds: List<String>,
        updatedList: List<TypeMessages>,
        messageAi: MessageAi
    ): Pair<List<Abstract>?, List<TypeMessages>> {
        // Abstracts are loaded only for non-empty id lists, and an empty list gives null rather
        // than an empty result.
        val abstractsLinkedToChapter = if (bookLinkedIds.isEmpty()) null
        else aiChatUseCase.loadAbstract(bookLinkedIds)

        val abstractsUnlinkedToVerbaty = if (bookUnlinkedIds.isEmpty()) null
        else aiChatUseCase.loadAbstract(bookUnlinkedIds)

        // Only the last entry, the pending placeholder, is swapped for the finished reply. An
        // empty list stays empty, because lastIndex is then -1 and no index matches.
        val updatedMessages = updatedList.mapIndexed { index, message ->
            if (index == updatedList.lastIndex)
                TypeMessages.Ai(
                    messageId = messageAi.messageId,
                    abstractLinkedList = abstractsLinkedToChapter,
                    abstractUnlinkedList = abstractsUnlinkedToVerbaty,
                    text = LazyData.Data(messageAi.text),
                    feedback = messageAi.feedback
                )
            else
                message
        }

        emit { emitAiResponseMessageState(it, updatedMessages, messageAi) }

        return abstractsLinkedToChapter to updatedMessages
    }

    /**
     * Failures are mapped by errorMapper before they go into the chronology error state.
     */
    private fun manageChronology() = action(
        block = { loadChronology() },
        onError = { throwable ->
            val exception = errorMapper.map(throwable)
            emit { chronologyErrorState(it, exception) }
        })

    private fun openChatWithMessage(chronology: Chronology) = action(
        block = { openChatWithMessageJob(chronology) },
        onError = { emit(errorStateUpdate(this@AiChatViewModel)) })

    /**
     * The delete job is built with this ViewModel and run inside coroutineScope, so the action
     * only finishes after every child coroutine has ended.
     */
    private fun deleteChronology() = action(
        block = { coroutineScope(chronologyDeleteJob(this@AiChatViewModel)) },
        onError = { throwable ->
            val exception = errorMapper.map(throwable)
            emit(chronologyDeleteError(exception))
        })

    private fun deleteChronologyItem(chatId: String) = action(
        block = { coroutineScope(chronologyItemDeleteJob(this@AiChatViewModel, chatId)) },
        onError = { throwable ->
            val exception = errorMapper.map(throwable)
            emit(chronologyItemDeleteError(exception))
        })

    /**
     * Opening and single raw events need no handling here, since full replies arrive through
     * onMessageAiReceived.
     */
    override fun onSSEConnectionOpened() {}

    override fun onSSEEventReceived(event: String, messageEvent: MessageEvent) {}

    /**
     * A closed stream counts as a received reply for analytics, and the client is disconnected
     * before the next send.
     */
    override fun onSSEConnectionClosed() {
        viewModelScope.launchSafe {
            logAnalyticsEventUseCase(AnalyticsEvent.AiCoachMessageReceived, EAnalyticsProvider.ALL)
            sseClient.disconnect()
        }
    }

    /**
     * SSE callbacks are plain functions, so each one starts a coroutine in viewModelScope to reach
     * the suspending state updates.
     */
    override fun onMessageAiReceived(messageAi: MessageAi) {
        viewModelScope.launchSafe { messageAiReceived(messageAi, this@AiChatViewModel) }
    }

    override fun onSSEError(t: Throwable?) {
        viewModelScope.launchSafe { sseErrorReceived(t, this@AiChatViewModel) }
    }

    /**
     * A failed send does not change state; it is only reported as a one-shot FeedbackError event.
     */
    private fun sendFeedback(messageAi: TypeMessages.Ai, feedback: Feedback) = action({
        coroutineScope { sendFeedbackJob(messageAi, feedback) }
    }, { throwable ->
        val exception = errorMapper.map(throwable)
        events.emit(AiChatEvent.FeedbackError(exception).toUIEvent())
    })

    /**
     * Flips the matching topic in place, then rebuilds the slug list from every selected topic.
     * For example, with a selected and b not selected, passing b gives feedbackToSend [a, b],
     * which sendFeedbackWithTopics later sends as "a,b".
     */
    private suspend fun toggleFeedbackTopicAction(domainFeedbackTopics: DomainFeedbackTopic) {
        state.domainFeedbackTopics.dataOrNull()
            ?.forEach {
                if (it.slug == domainFeedbackTopics.slug) it.isSelected = !domainFeedbackTopics.isSelected
            }

        val feedbackToSend = state.domainFeedbackTopics.dataOrNull()
            ?.filter { it.isSelected }
            ?.map { it.slug }
            ?: emptyList()

        return emit {
            it.copy(
                domainFeedbackTopics = state.domainFeedbackTopics,
                feedbackToSend = feedbackToSend.toMutableList()
            )
        }
    }

    /**
     * On success the panel closes and the selection is cleared. On failure only the panel closes,
     * so feedbackToSend keeps the chosen topics.
     */
    private fun sendFeedbackWithTopics() = action({
        // The selected topics go with the feedback of the rated message, then the topics close.
        aiChatUseCase.sendFeedbackMessage(
            messageId = state.messageAiFeedback?.messageId ?: "",
            comment = state.feedbackToSend.joinToString(","),
            feedback = state.feedback,
            conversationId = state.chatId ?: ""
        )
        emit { it.copy(showFeedback = false, feedbackToSend = mutableListOf()) }
    }, {
        emit { it.copy(showFeedback = false) }
    })

    /**
     * The refresh flag is passed straight to the loader, and a failure is stored in state instead
     * of being emitted as an event.
     */
    private fun getDomainFeedbackTopic(refresh: Boolean) = action({
        loadDomainFeedbackTopic(refresh)
    }, { error ->
        emit { withDomainFeedbackTopicError(it, error) }
    })

    /**
     * With withDelay set, the change waits toastDuration first. For example, ToastVisible(false,
     * true) hides the toast once that time has passed.
     */
    private suspend fun updateVisibilityToastSkill(visible: Boolean, withDelay: Boolean) {
        if (withDelay)
            delay(state.toastDuration)

        emit { it.copy(toastVisible = visible) }
    }

    /**
     * Returns without emitting when no AI message has the given id. Otherwise only the first match
     * gets the new feedback, and the edited copy of the list is emitted.
     */
    internal suspend fun AiChatViewModel.updateFeedbackMessage(messageId: String, feedback: Feedback) {
        val updatedMessages = state.typeMessages.toMutableList()
        val updatedMessageIndex =
            updatedMessages.indexOfFirst { it is TypeMessages.Ai && it.messageId == messageId }.takeIf { it != -1 } ?: return
        (updatedMessages[updatedMessageIndex] as TypeMessages.Ai).let { it ->
            val updatedAiMessage = it.copy(feedback = feedback)
            updatedMessages[updatedMessageIndex] = updatedAiMessage

            emit { sendMessageState(it, updatedMessages) }
        }
    }

    private fun disconnect() = sseClient.disconnect()

    /**
     * Closes the stream so it does not outlive the ViewModel.
     */
    override fun onCleared() {
        super.onCleared()

        disconnect()
    }

    private suspend fun logScreenViewed() {
        logScreenUseCase(Screen.AiChat)
        logAnalyticsEventUseCase(AnalyticsEvent.AiCoachViewed, EAnalyticsProvider.ALL)
    }

    /**
     * Each action runs in its own coroutine. Ordering between actions comes only from the lock
     * around each emit, not around a whole action.
     */
    fun dispatch(action: AiChatAction) {
        when (action) {
            AiChatAction.Close -> viewModelScope.launchSafe { navigationManager.back() }
            is AiChatAction.TextChange -> viewModelScope.launchSafe { setText(action.text) }
            is AiChatAction.ErrorChanged -> viewModelScope.launchSafe { emit { errorChangedState(it, action) } }
            is AiChatAction.IconChanged -> viewModelScope.launchSafe { emit { iconChangedState(it, action) } }
            is AiChatAction.ListeningChanged -> viewModelScope.launchSafe { emit { listeningChangedState(it, action) } }
            is AiChatAction.ShowToast -> viewModelScope.launchSafe {
                events.emit(
                    AiChatEvent.ShowToast(action.text).toUIEvent()
                )
            }

            is AiChatAction.SendMessage -> viewModelScope.launchAction(onSendMessage(action.text))
            is AiChatAction.OpenAbstract -> viewModelScope.launchSafe { openAbstractNavigation(this@AiChatViewModel, action) }

            is AiChatAction.OnSuggestedClicked -> viewModelScope.launchSafe {
                logAnalyticsEventUseCase(AnalyticsEvent.AiCoachSuggestedClicked, EAnalyticsProvider.ALL)
                emit { suggestedClickedState(it, action) }
            }

            AiChatAction.HideSuggested -> viewModelScope.launchSafe { emit { updateAfterDispatch9(it) } }

            // Actions built with action() go through launchAction, and the rest through
            // launchSafe.
            AiChatAction.ShowChronology -> viewModelScope.launchAction(manageChronology())
            AiChatAction.HideChronology -> viewModelScope.launchSafe { emit { it.copy(showChronology = false) } }
            is AiChatAction.OnItemChronologyClicked -> viewModelScope.launchAction(openChatWithMessage(action.chronology))
            AiChatAction.DeleteChronology -> viewModelScope.launchAction(deleteChronology())

            AiChatAction.OpenAlertSetting -> viewModelScope.launchSafe {
                events.emit(
                    AiChatEvent.OpenAlertSetting.toUIEvent()
                )
            }

            // Logs the screen view and the coach-viewed event one after the other in a single
            // coroutine.
            AiChatAction.ScreenViewed -> viewModelScope.launchSafe { logScreenViewed() }
            is AiChatAction.SetLocalizedStrings -> viewModelScope.launchSafe { initLocalizedStrings(action) }
            is AiChatAction.DeleteChronologyItem -> viewModelScope.launchAction(deleteChronologyItem(action.chatId))
            is AiChatAction.SendFeedback -> viewModelScope.launchAction(sendFeedback(action.aiMessage, action.feedback))

            is AiChatAction.ToggleFeedbackTopic -> viewModelScope.launchSafe {
                toggleFeedbackTopicAction(
                    action.domainFeedbackTopic
                )
            }

            is AiChatAction.SendDomainFeedbackTopic -> viewModelScope.launchAction(sendFeedbackWithTopics())

            // Closing the topic panel leaves feedbackToSend as it is.
            AiChatAction.CloseDomainFeedbackTopic ->
                viewModelScope.launchSafe { emit { it.copy(showFeedback = false) } }

            is AiChatAction.GetDomainFeedbackTopic -> viewModelScope.launchAction(getDomainFeedbackTopic(action.refresh))

            is AiChatAction.ToastVisible ->
                viewModelScope.launchSafe { updateVisibilityToastSkill(action.visible, action.withDelay) }

            // Shows the toast with no delay and no automatic hide; hiding comes through
            // ToastVisible.
            AiChatAction.ShowToastCopy ->
                viewModelScope.launchSafe { emit { it.copy(toastVisible = true) } }
        }
    }

}
