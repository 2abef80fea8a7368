/*
 * Runs a feedback screen that loads reaction topics, lets the user toggle them and sends the
 * chosen ids for a book, abstract or article. Every request enters through dispatch, which starts
 * its own coroutine in viewModelScope. getTopics and sendTopics are built as Actions whose onError
 * writes a mapped error into the matching state field. All state changes pass through emit, which
 * holds the injected mutex while it reads and replaces the current FeedbackState. The reaction
 * flag and the media argument are read from SavedStateHandle, so both keys must be present before
 * topics load or send.
 */
package it.jalbedex.app.feedback.data

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import it.jalbedex.app.data.error.ErrorMapper
import it.jalbedex.app.data.error.toError
import it.jalbedex.app.domain.ext.Action
import it.jalbedex.app.domain.ext.action
import it.jalbedex.app.domain.ext.launchAction
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase
import it.jalbedex.app.domain.usecase.analytics.Screen
import it.jalbedex.app.domain.usecase.feedbacks.GetFeedbacksUseCase
import it.jalbedex.app.domain.usecase.feedbacks.SendArticlesFeedbacksUseCase
import it.jalbedex.app.domain.usecase.feedbacks.SendBooksFeedbacksUseCase
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.feedback.Topic
import it.jalbedex.app.entity.feedback.TopicsFeedback
import it.jalbedex.app.entity.media.MediaArg
import it.jalbedex.app.navigation.NavigationManager
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class FeedbackViewModel @Inject constructor(
    private val getFeedbacksUseCase: GetFeedbacksUseCase,
    private val sendBooksFeedbacksUseCase: SendBooksFeedbacksUseCase,
    private val sendArticlesFeedbacksUseCase: SendArticlesFeedbacksUseCase,
    private val savedStateHandle: SavedStateHandle,
    private val logScreenUseCase: LogScreenUseCase,
    private val navigationManager: NavigationManager,
    private val errorMapper: ErrorMapper,
    private val mutex: Mutex
) : ViewModel() {
    private val mutableStateFlow = MutableStateFlow(FeedbackState())
    val stateFlow: StateFlow<FeedbackState> = mutableStateFlow.asStateFlow()

    init {
        // Topics start loading as soon as the view model is built, without forcing a refresh, so
        // "is_liked" is already read at construction.
        dispatch(FeedbackAction.GetTopics(false))
    }

    /**
     * The transform gets the value read under the lock, so two concurrent emits apply one after
     * the other instead of both starting from the same old state.
     */
    private suspend fun emit(transform: suspend (FeedbackState) -> FeedbackState) = mutex.withLock {
        mutableStateFlow.emit(transform(mutableStateFlow.value))
    }

    /**
     * This read takes no lock; the onError handlers use it to build the error from the field's
     * current value.
     */
    private val state get() = mutableStateFlow.value

    /**
     * Both getters use !!, so a missing key, or a media_arg that MediaArg.decode turns into null,
     * throws a NullPointerException.
     */
    private fun isLiked(): Boolean = savedStateHandle.get<Boolean>("is_liked")!!
    private fun getMediaArg(): MediaArg = MediaArg.decode(savedStateHandle.get<String>("media_arg")!!)!!

    private fun getTopics(refresh: Boolean): Action = action(
        block = {
            coroutineScope {
                // The loading state is derived from the current topics value before the fetch
                // starts.
                emit { it.copy(topics = it.topics.toLoading()) }
                val topics = async { getFeedbacksUseCase.invoke(refresh).nullToError() }
                // Keeps only topics flagged for the current reaction: `liked` on a positive
                // screen, `disliked` otherwise. A null topic list gives an empty one.
                val topicsFiltered = topics.await().topics?.filter { topic ->
                    if (isLiked()) topic.liked else topic.disliked
                }
                emit { it.copy(topics = topicsFiltered.orEmpty().toData()) }
            }
        },
        onError = { throwable ->
            emit { it.copy(topics = state.topics.toError(errorMapper, throwable)) }
        }
    )

    private fun sendTopics(topics: List<Int>): Action = action(
        block = {
            coroutineScope {
                // feedbackType and the final isLiked argument come from the same saved flag, so
                // the two always agree.
                val feedbackType =
                    if (isLiked()) TopicsFeedback.Liked.encode() else TopicsFeedback.Disliked.encode()
                emit { it.copy(topicsSent = it.topicsSent.toLoading()) }
                withContext(Dispatchers.Default) {
                    // Book and Abstract both go to the books use case. TheUpdate sends nothing,
                    // but the flow still reaches the emit that sets topicsSent to true.
                    when (getMediaArg()) {
                        is MediaArg.Book, is MediaArg.Abstract -> {
                            val id = getMediaArg().toMediaId().id
                            sendBooksFeedbacksUseCase(id, feedbackType, topics, isLiked()).nullToError()
                        }

                        is MediaArg.Article -> {
                            val id = getMediaArg().toMediaId().id
                            sendArticlesFeedbacksUseCase(id, feedbackType, topics, isLiked()).nullToError()
                        }

                        is MediaArg.TheUpdate -> Unit
                    }
                }
                emit { it.copy(topicsSent = true.toData()) }
            }
        },
        onError = { throwable ->
            emit { it.copy(topicsSent = state.topicsSent.toError(errorMapper, throwable)) }
        }
    )

    private suspend fun toggleTopic(topic: Topic) {
        emit { current ->
            current.topics.dataOrNull()?.forEach {
                if (it.id == topic.id) {
                    // The flip uses the passed topic's isSelected rather than the stored one. For
                    // example, a passed topic with isSelected false sets the matching stored entry
                    // to true. The Topic objects are changed in place, so the copied state shares
                    // them with the old one.
                    it.isSelected = !topic.isSelected
                }
            }
            // The ids are rebuilt from every selected topic after the flip. If topics holds no
            // data, the list becomes empty.
            val topicToSend = current.topics.dataOrNull()?.filter { it.isSelected }?.map { it.id } ?: emptyList()
            current.copy(
                topics = current.topics,
                topicsToSend = topicToSend
            )
        }
    }

    private suspend fun logScreenViewed() = logScreenUseCase(Screen.Feedback)
    private suspend fun close() = navigationManager.back()

    /**
     * Each call returns at once after launching a coroutine. Only GetTopics and SendTopics go
     * through launchAction with their error handlers; the other four use launchSafe.
     */
    fun dispatch(action: FeedbackAction) {
        when (action) {
            FeedbackAction.ScreenViewed -> viewModelScope.launchSafe { logScreenViewed() }
            is FeedbackAction.GetTopics -> viewModelScope.launchAction(getTopics(action.refresh))
            is FeedbackAction.ToggleTopic -> viewModelScope.launchSafe { toggleTopic(action.topic) }
            is FeedbackAction.SendTopics -> viewModelScope.launchAction(sendTopics(action.topicList))
            FeedbackAction.Close -> viewModelScope.launchSafe { close() }
            // Copies the saved reaction flag into state as data so the UI can read it.
            FeedbackAction.IsLiked -> viewModelScope.launchSafe { emit { it.copy(isLiked = isLiked().toData()) } }
        }
    }
}
