/*
 * Backs the article screen, keeping its UI state in a StateFlow and one-shot UI events in a
 * SharedFlow. On creation it loads the article, its abstracts and the user, reads the download
 * status, and listens for article and abstract updates. Screen input arrives through dispatch,
 * which starts each action as a coroutine in viewModelScope. Every state change goes through emit,
 * which holds the injected mutex while it reads the current state and writes the new one, so
 * concurrent writers cannot lose each other's changes.
 */
package it.jalbedex.app.article.data

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import it.jalbedex.app.article.R
import it.jalbedex.app.data.error.ErrorMapper
import it.jalbedex.app.domain.ext.action
import it.jalbedex.app.domain.ext.launchAction
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.domain.usecase.abstracts.GetAbstractsUpdatesUseCase
import it.jalbedex.app.domain.usecase.analytics.AnalyticsEvent
import it.jalbedex.app.domain.usecase.analytics.EAnalyticsProvider
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase
import it.jalbedex.app.domain.usecase.analytics.Screen
import it.jalbedex.app.domain.usecase.article.library.SetArticleLibraryUseCase
import it.jalbedex.app.domain.usecase.article.search.GetArticleUseCase
import it.jalbedex.app.domain.usecase.article.update.GetArticlesUpdatesUseCase
import it.jalbedex.app.domain.usecase.cms.freemium.GetFreemiumUseCase
import it.jalbedex.app.domain.usecase.deeplink.StopDownloadUseCase
import it.jalbedex.app.domain.usecase.download.DownloadUseCase
import it.jalbedex.app.domain.usecase.download.GetDownloadStatusUseCase
import it.jalbedex.app.domain.usecase.download.article.GetDownloadedArticleUseCase
import it.jalbedex.app.domain.usecase.link.GetArticleDeepLinkUseCase
import it.jalbedex.app.domain.usecase.media.GetAudioAccessUseCase
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase
import it.jalbedex.app.entity.abstracts.AbstractUpdate
import it.jalbedex.app.entity.articles.ArticleUpdate
import it.jalbedex.app.entity.datatype.JalbeDexException
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.UIEvent
import it.jalbedex.app.entity.datatype.toUIEvent
import it.jalbedex.app.entity.download.DownloadStatus
import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.media.MediaAccess
import it.jalbedex.app.entity.media.MediaArg
import it.jalbedex.app.entity.media.MediaId
import it.jalbedex.app.entity.offline.OfflinePage
import it.jalbedex.app.freemium.FreemiumNavigationManagerUseCase
import it.jalbedex.app.navigation.NavigationManager
import it.jalbedex.app.navigation.directions.AppDirections
import it.jalbedex.app.player.auto.ManageMediaForAutoUseCase
import it.jalbedex.app.player.controller.PlayerController
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@HiltViewModel
class ArticleViewModel @Inject constructor(
    private val getArticleUseCase: GetArticleUseCase,
    private val getAbstractUpdatesUseCase: GetAbstractsUpdatesUseCase,
    private val getArticlesUpdatesUseCase: GetArticlesUpdatesUseCase,
    private val getUserUseCase: GetUserUseCase,
    private val getAudioAccessUseCase: GetAudioAccessUseCase,
    private val getDownloadedArticleUseCase: GetDownloadedArticleUseCase,
    private val getDownloadStatusUseCase: GetDownloadStatusUseCase,
    private val getArticleDeepLinkUseCase: GetArticleDeepLinkUseCase,
    private val downloadUseCase: DownloadUseCase,
    private val freemiumNavigationManagerUseCase: FreemiumNavigationManagerUseCase,
    private val getFreemiumUseCase: GetFreemiumUseCase,
    private val stopDownloadUseCase: StopDownloadUseCase,
    private val setArticleLibraryUseCase: SetArticleLibraryUseCase,
    private val manageMediaForAutoUseCase: ManageMediaForAutoUseCase,
    private val playerController: PlayerController,
    internal val logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val logScreenUseCase: LogScreenUseCase,
    private val errorMapper: ErrorMapper,
    private val savedStateHandle: SavedStateHandle,
    private val navigationManager: NavigationManager,
    private val mutex: Mutex
) : ViewModel() {

    /**
     * Read from the saved-state key "id" on every access. Because the initial state below uses it,
     * a missing id throws during construction.
     */
    private val articleId: String
        get() = savedStateHandle.get<String>("id")!!

    /**
     * The initial state holds only the article id; the article data is filled in later by getData.
     */
    private val _state: MutableStateFlow<ArticleState> =
        MutableStateFlow(ArticleState(articleId))
    val stateFlow: StateFlow<ArticleState> = _state.asStateFlow()
    private val currentState get() = _state.value
    internal val state get() = currentState

    /**
     * With replay = 1, a collector that subscribes late, such as after a configuration change,
     * still receives the most recent event. Events are wrapped in UIEvent.
     */
    private val _event: MutableSharedFlow<UIEvent<ArticleEvent>> =
        MutableSharedFlow(replay = 1)
    val eventFlow: SharedFlow<UIEvent<ArticleEvent>> = _event
    /**
     * Exposes the mutable flow inside the module, so events can be emitted from outside this
     * class.
     */
    internal val event get() = _event

    /**
     * Holds the download status collector so that a later call to getDownloadStatus cancels the
     * old collector before starting a new one.
     */
    private var downloadStatusJob: Job? = null

    /**
     * The load and the three listeners below start as separate coroutines. An update can therefore
     * arrive before getData has stored any data.
     */
    init {
        dispatch(ArticleAction.GetArticle)
        viewModelScope.launchSafe {
            getDownloadStatus()
        }
        viewModelScope.launchSafe {
            // find keeps only the first update in each emitted list whose articleId matches this
            // screen. Lists with no match map to null and are dropped by filterNotNull.
            getArticlesUpdatesUseCase()
                .map { updates ->
                    updates.find { it.articleId == articleId }
                }
                .filterNotNull()
                .collect { update ->
                    updateArticle(update)
                }
        }
        viewModelScope.launchSafe {
            getAbstractUpdatesUseCase()
                .map { updates ->
                    val abstracts = currentState.data.dataOrNull()?.abstracts.orEmpty()
                    updates.filter { update -> abstracts.any { it.id == update.abstractId } }
                }
                .filterNotNull()
                .collect { updates ->
                    updateAbstracts(updates)
                }
        }
    }

    /**
     * The new data is built from the state passed to emit, so the whole read-modify-write
     * happens under the mutex.
     */
    private suspend fun updateArticle(update: ArticleUpdate) {
        emit { currentState ->
            val data = currentState.data.map {
                // The mapping lambda works on the loaded ArticleData. Only the article is
                // replaced; the abstracts and user stay as they were.
                val article = it.article
                val updatedArticle = article.applyUpdate(update)
                val updatedData = it.copy(
                    article = updatedArticle
                )
                updatedData
            }

            val stateUpdated = currentState.copy(
                data = data
            )
            stateUpdated
        }
    }

    /**
     * Each abstract receives the whole update list through applyUpdates. Matching updates to
     * abstracts happens inside that call, not here.
     */
    private suspend fun updateAbstracts(updates: List<AbstractUpdate>) {
        emit { currentState ->
            val data = currentState.data.map {
                val abstracts = it.abstracts
                val updatedAbstracts = abstracts.map { abstract ->
                    abstract.applyUpdates(updates)
                }
                val updatedData = it.copy(
                    abstracts = updatedAbstracts
                )
                updatedData
            }

            val stateUpdated = currentState.copy(
                data = data
            )
            stateUpdated
        }
    }

    /**
     * action pairs a block with an error handler, and dispatch runs the pair through launchAction.
     * The article and the user are requested in parallel with Policy.LocalFirst. A null detail or
     * a null user is turned into an error by nullToError, which sends control to the error
     * handler.
     */
    private fun getData() = action({
        coroutineScope {
            val article = async { getArticleUseCase(articleId, Policy.LocalFirst) }
            val user = async { getUserUseCase(Policy.LocalFirst).nullToError() }
            // The article result is destructured into the detail and the list of abstracts.
            val (detail, abstracts) = article.await()
            emit {
                // user.await() runs inside emit, so the mutex stays held until the user request
                // completes.
                it.copy(data = LazyData.Data(ArticleData(detail.nullToError(), abstracts, user.await())))
            }
        }
    }, { error ->
        emit {
            // Replaces any loaded data with the mapped error. This applies even to a reload of a
            // screen that already shows data.
            it.copy(data = LazyData.Error(errorMapper.map(error)))
        }
    })

    /**
     * Does nothing until article data is loaded. Otherwise the audio access result picks one of
     * three paths: open the player, report missing audio, or open the subscription flow.
     */
    private suspend fun listen() {
        val detail = currentState.data.dataOrNull()?.article
        if (detail != null) {
            val audioAccess = getAudioAccessUseCase(detail.audio, MediaId.Article(detail.id))
            when (audioAccess) {
                MediaAccess.Granted -> {
                    navigationManager.navigate(
                        AppDirections.MediaAudio.destination(MediaArg.Article(articleId), true)
                    )
                }

                MediaAccess.Missing -> {
                    _event.emit(ArticleEvent.MissingAudio.toUIEvent())
                }

                MediaAccess.RequireSubscription -> {
                    openSubscription()
                }
            }
        }
    }

    /**
     * Waits for the offers to load, then hands navigation to the freemium manager.
     */
    private suspend fun openSubscription() {
        val offer = getFreemiumUseCase.loadOffers().offer
        if (offer != null) {
            offer.planId
        }

        freemiumNavigationManagerUseCase()
    }

    /**
     * Requests the opposite of the article's current library flag. The state is not changed here,
     * and any failure is reported to the UI as a LibraryError event.
     */
    private fun toggleLibrary() = action({
        val detail = currentState.data.dataOrNull()?.article
        if (detail != null) {
            setArticleLibraryUseCase(detail.id, !detail.library)
            manageMediaForAutoUseCase.manageArticle(detail, true, playerController)
        }
    }, {
        val error = errorMapper.map(it)
        _event.emit(ArticleEvent.LibraryError(error).toUIEvent())
    })

    /**
     * Users who are missing or not premium get the subscription flow, and no download status
     * changes. For a premium user the status becomes Starting before the download begins.
     */
    private fun download() = action({
        val user = currentState.data.dataOrNull()?.user
        val detail = currentState.data.dataOrNull()?.article

        if (user == null || !user.is4booksPremium) {
            openSubscription()
            return@action
        }

        setDownloadStatus(DownloadStatus.Starting)

        if (detail != null) {
            downloadUseCase(
                Media.ArticleMedia(
                    detail
                )
            )
        } else {
            // A missing detail resets the status and throws. The error handler then resets the
            // status again and emits a DownloadError event.
            setDownloadStatus(DownloadStatus.ReadyToDownload)
            throw JalbeDexException.Unknown()
        }
    }, {
        val error = errorMapper.map(it)
        // Because of the rule in setDownloadStatus, this reset leaves a status of Completed
        // unchanged.
        setDownloadStatus(DownloadStatus.ReadyToDownload)
        _event.emit(ArticleEvent.DownloadError(error).toUIEvent())
    })

    private suspend fun stopDownload() {
        stopDownloadUseCase(
            MediaId.Article(articleId)
        )
    }

    /**
     * The initial status comes from whether a downloaded copy already exists. Live changes then
     * come from the status flow collected in its own job.
     */
    private suspend fun getDownloadStatus() {
        val articleDownloaded = getDownloadedArticleUseCase(
            MediaId.Article(articleId)
        )

        if (articleDownloaded == null) {
            setDownloadStatus(DownloadStatus.ReadyToDownload)
        } else {
            setDownloadStatus(DownloadStatus.Completed)
        }


        val downloadSatusFlow = getDownloadStatusUseCase(
            MediaId.Article(articleId)
        )

        // Cancelling the previous collector keeps two flows from writing the status at once.
        downloadStatusJob?.cancel()

        downloadStatusJob = viewModelScope.launchSafe {
            collectDownloadStatus(downloadSatusFlow)
        }
    }

    /**
     * The one protected transition: if the status is Completed and ReadyToDownload arrives, it
     * stays Completed. Completed followed by Starting becomes Starting.
     */
    internal suspend fun setDownloadStatus(downloadStatus: DownloadStatus) {
        emit { currentState ->
            val currentDownloadStatus = currentState.downloadStatus
            currentState.copy(
                // a completed download is not reset to ready
                downloadStatus = if (
                    currentDownloadStatus == DownloadStatus.Completed
                    && downloadStatus == DownloadStatus.ReadyToDownload
                ) {
                    currentDownloadStatus
                } else {
                    downloadStatus
                }
            )
        }
    }

    private suspend fun share() {
        // Uses currentOrPrevious instead of dataOrNull. When that yields no article, no share
        // event is emitted.
        val detail = currentState.data.currentOrPrevious()?.article ?: return
        val link = getArticleDeepLinkUseCase(detail.id)
        _event.emit(
            ArticleEvent.Share {
                val title = it.getString(
                    R.string.COMMON_article_share,
                    detail.titlePodcast
                )
                "$title $link"
            }.toUIEvent()
        )
    }



    private suspend fun logScreenViewed() {
        logScreenUseCase(Screen.Article)
        logAnalyticsEventUseCase(AnalyticsEvent.ArticleViewed, EAnalyticsProvider.ALL)
    }

    /**
     * The function receives the state as read inside the lock, so read and write happen as one
     * step. Methods that read currentState outside emit, such as listen or download, work on a
     * snapshot that may already be stale.
     */
    private suspend fun emit(function: suspend (ArticleState) -> ArticleState) {
        mutex.withLock {
            _state.emit(function(currentState))
        }
    }

    private suspend fun offline() {
        navigationManager.navigate(
            AppDirections.Offline.destination(OfflinePage.Articles)
        )
    }

    private suspend fun podcast(podcastId: String) {
        navigationManager.navigate(
            AppDirections.Podcast.destination(podcastId)
        )
    }

    /**
     * Returns at once; each action runs as its own coroutine. Actions built with action carry
     * their own error handler into launchAction, while the rest go through launchSafe.
     */
    fun dispatch(action: ArticleAction) {
        when (action) {
            ArticleAction.Listen -> viewModelScope.launchSafe { listen() }
            ArticleAction.GetArticle -> viewModelScope.launchAction(getData())
            ArticleAction.ToggleLibrary -> viewModelScope.launchAction(toggleLibrary())
            ArticleAction.Download -> viewModelScope.launchAction(download())
            ArticleAction.StopDownload -> viewModelScope.launchSafe { stopDownload() }
            ArticleAction.Share -> viewModelScope.launchSafe { share() }
            ArticleAction.ScreenViewed -> viewModelScope.launchSafe { logScreenViewed() }
            ArticleAction.Close -> viewModelScope.launchSafe { navigationManager.back() }
            ArticleAction.Offline -> viewModelScope.launchSafe { offline() }
            is ArticleAction.OpenPodcast -> viewModelScope.launchSafe { podcast(action.podcastId) }
            is ArticleAction.Read -> viewModelScope.launchSafe {
                // The chapter from the action is passed along so the reader can open at that
                // chapter.
                navigationManager.navigate(
                    AppDirections.MediaRead.destination(
                        MediaArg.Article(articleId, action.chapter)
                    )
                )
            }
        }
    }

}
