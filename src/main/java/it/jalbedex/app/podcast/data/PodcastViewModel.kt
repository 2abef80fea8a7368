/*
 * Backs the podcast detail screen by holding a PodcastState in a StateFlow that the UI observes
 * and by running each PodcastAction passed to dispatch in viewModelScope. On creation it loads the
 * podcast and user, and it starts two long-lived collectors: one patches the loaded articles from
 * the article-update stream, the other flips isFollow when a follow event arrives for this
 * podcast. Every state write goes through emit, which runs the read-modify-write under the
 * injected mutex. Follow failures go to eventFlow as one-off events.
 */
package it.jalbedex.app.podcast.data

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import it.jalbedex.app.data.error.ErrorMapper
import it.jalbedex.app.domain.ext.Action
import it.jalbedex.app.domain.ext.action
import it.jalbedex.app.domain.ext.launchAction
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.domain.usecase.analytics.AnalyticsEvent
import it.jalbedex.app.domain.usecase.analytics.EAnalyticsProvider
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase
import it.jalbedex.app.domain.usecase.analytics.Screen
import it.jalbedex.app.domain.usecase.article.update.GetArticlesUpdatesUseCase
import it.jalbedex.app.domain.usecase.podcast.FollowPodcastDetailUseCase
import it.jalbedex.app.domain.usecase.podcast.GetPodcastDetailUseCase
import it.jalbedex.app.domain.usecase.podcast.PodcastDetailAction
import it.jalbedex.app.domain.usecase.podcast.PodcastEventManager
import it.jalbedex.app.domain.usecase.podcast.PodcastLibraryEventManager
import it.jalbedex.app.domain.usecase.podcast.PodcastSectionEventManager
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase
import it.jalbedex.app.entity.articles.ArticleUpdate
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.UIEvent
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.datatype.toUIEvent
import it.jalbedex.app.entity.datatype.unwrapEvent
import it.jalbedex.app.entity.podcast.PodcastDetail
import it.jalbedex.app.navigation.NavigationManager
import it.jalbedex.app.navigation.directions.AppDirections
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class PodcastViewModel @Inject constructor(
    private val getPodcastDetailUseCase: GetPodcastDetailUseCase,
    private val getArticlesUpdatesUseCase: GetArticlesUpdatesUseCase,
    private val logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val followPodcastDetailUseCase: FollowPodcastDetailUseCase,
    private val logScreenUseCase: LogScreenUseCase,
    private val savedStateHandle: SavedStateHandle,
    private val navigationManager: NavigationManager,
    private val mutex: Mutex,
    private val errorMapper: ErrorMapper,
    private val podcastEventManager: PodcastEventManager,
    private val podcastSectionEventManager: PodcastSectionEventManager,
    private val podcastLibraryEventManager: PodcastLibraryEventManager,
    private val getUserUseCase: GetUserUseCase
) : ViewModel() {

    private val mutableStateFlow = MutableStateFlow(PodcastState())
    val stateFlow = mutableStateFlow.asStateFlow()

    /**
     * replay = 1 means a collector that subscribes after a FollowError was emitted still receives
     * the latest one.
     */
    private val event = MutableSharedFlow<UIEvent<PodcastEvent>>(replay = 1)
    val eventFlow: SharedFlow<UIEvent<PodcastEvent>> = event

    /**
     * Lock-free read of the current state; values read here before calling emit can be stale by
     * the time the lock is taken.
     */
    private val state get() = mutableStateFlow.value

    init {
        // The load starts before the collectors below, so the update stream may emit while the
        // podcast is still Loading.
        dispatch(PodcastAction.GetPodcast)
        viewModelScope.launchSafe {
            getArticlesUpdatesUseCase()
                .map { updates ->
                    val isFirstInitialization = state.lastUpdate.isEmpty()
                    val diffUpdate = ArticleUpdate.getDiff(state.lastUpdate, updates)
                    // The new baseline is stored before the diff is applied, so the next emission
                    // is compared against this list.
                    emit { it.copy(lastUpdate = updates) }
                    if (isFirstInitialization) {
                        emptyList()
                    } else {
                        diffUpdate
                    }
                }
                .collect { if (it.isNotEmpty()) updateArticles(it) }
        }
        viewModelScope.launchSafe {
            podcastEventManager.actions
                .unwrapEvent("podcast_follow")
                .onEach {
                    if (it is PodcastDetailAction.PodcastFollow) {
                        val detailId = it.podcastDetail

                        val podcast = state.podcast.dataOrNull()
                        // Events for other podcast ids are ignored, as is any event that arrives
                        // before the detail has loaded.
                        if (podcast?.id == detailId) {
                            state.podcast.dataOrNull()?.let { podcast ->
                                emit { state ->
                                    state.copy(podcast = podcast.copy(isFollow = !podcast.isFollow).toData())
                                }
                            }
                        }
                    }
                }
                .collect()
        }
    }

    /**
     * The block runs while the mutex is held, so it must not call emit itself: a kotlinx Mutex is
     * not reentrant and the call would suspend forever.
     */
    private suspend fun emit(block: suspend (PodcastState) -> PodcastState) = mutex.withLock {
        val before = stateFlow.value
        mutableStateFlow.emit(block(before))
    }

    /**
     * Throws NullPointerException if the saved state has no "id" entry.
     */
    private fun idArg() = savedStateHandle.get<String>("id")!!

    private suspend fun updateArticles(update: List<ArticleUpdate>) {
        // The new podcast value is built from a state read outside the lock, and only the
        // assignment happens inside emit.
        val data = state.podcast.map { podcast ->
            podcast.copy(
                articles = podcast.articles.map { it.applyUpdates(update) }
            )
        }
        emit { state -> state.copy(podcast = data) }
    }

    private fun getPodcast(): Action = action(
        block = {
            coroutineScope {
                // The user fetch runs in parallel with the Loading emit and the detail fetch, and
                // both results are written in a single emit. If either fails, coroutineScope
                // rethrows and onError stores an Error built by errorMapper.
                val user = async { getUserUseCase(Policy.LocalFirst).nullToError() }
                emit { it.copy(podcast = LazyData.Loading()) }
                val podcast = getPodcastDetailUseCase(idArg()).nullToError()
                emit { it.copy(podcast = podcast.toData(), user = user.await()) }
            }
        },
        onError = { throwable ->
            emit { it.copy(podcast = LazyData.Error(errorMapper.map(throwable))) }
        }
    )

    private fun follow(podcastDetail: PodcastDetail): Action = action(
        block = {
            coroutineScope {
                withContext(Dispatchers.Default) {
                    // The use case gets the isFollow value from before the toggle, taken from the
                    // passed detail rather than from state.
                    followPodcastDetailUseCase(podcastDetail.id, podcastDetail.isFollow)
                }

                // Taken before the follow events are broadcast
                val detail = state.podcast.dataOrNull()

                // All three managers are notified, so every observer of that podcast's follow
                // state learns of the change.
                podcastEventManager.updatePodcastFollow(podcastId = podcastDetail.id)
                podcastSectionEventManager.updatePodcastSectionFollow(podcastId = podcastDetail.id)
                podcastLibraryEventManager.updatePodcastLibraryFollow(podcastId = podcastDetail.id)
                if (detail != null) {
                    // isFollow is set to the negation of the snapshot taken above, not of the
                    // current state. The result therefore does not depend on whether the
                    // podcast_follow collector in init has already toggled it.
                    emit { state ->
                        state.copy(podcast = detail.copy(isFollow = !detail.isFollow).toData())
                    }
                }
            }
        },
        onError = {
            val error = errorMapper.map(it)
            event.emit(PodcastEvent.FollowError(error).toUIEvent())
        }
    )

    private suspend fun close() { navigationManager.back() }

    private suspend fun article(id: String) { navigationManager.navigate(AppDirections.Article.destination(id)) }

    private suspend fun screenViewed() {
        // Logs to every analytics provider and also records the screen view.
        logAnalyticsEventUseCase(AnalyticsEvent.PodcastViewed, EAnalyticsProvider.ALL)
        logScreenUseCase(Screen.Podcast)
    }

    fun dispatch(action: PodcastAction) {
        // Each call launches a new coroutine, so repeated dispatches run concurrently. GetPodcast
        // and FollowPodcast go through launchAction so their onError handlers run, while the
        // others use launchSafe.
        when (action) {
            PodcastAction.GetPodcast -> viewModelScope.launchAction(getPodcast())
            PodcastAction.Close -> viewModelScope.launchSafe { close() }
            is PodcastAction.OpenArticle -> viewModelScope.launchSafe { article(action.id) }
            PodcastAction.ScreenViewed -> viewModelScope.launchSafe { screenViewed() }
            is PodcastAction.FollowPodcast -> viewModelScope.launchAction(follow(action.podcastDetail))
        }
    }
}
