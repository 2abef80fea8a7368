/*
 * Drives the detail screen of one abstract, identified by the "id" entry of SavedStateHandle: it
 * loads the user and the abstract preview, tracks download status, and turns user actions into
 * navigation, downloads and analytics. The UI sends AbstractAction values to dispatch, which
 * starts each handler in viewModelScope, either through launchAction with an action block and its
 * onError, or through launchSafe. All handlers share one MutableStateFlow of AbstractState,
 * changed by copying the current value and replacing only some fields, and one replaying
 * SharedFlow of UIEvent values. On creation, init starts the full load, the preview reload, the
 * language read and the listener for abstract updates as concurrent coroutines. Reading, listening
 * and downloading first check the user's premium or freemium flags or the abstract's free flag,
 * and open the subscription flow when none is true.
 */
package it.jalbedex.app.core.abstracts.data

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import it.jalbedex.app.data.datasource.database.ext.handlePremiumContent
import it.jalbedex.app.data.error.ErrorMapper
import it.jalbedex.app.data.error.toError
import it.jalbedex.app.domain.ext.action
import it.jalbedex.app.domain.ext.launchAction
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.domain.usecase.abstracts.GetAbstractDetailPreviewUseCase
import it.jalbedex.app.domain.usecase.abstracts.GetAbstractsUpdatesUseCase
import it.jalbedex.app.domain.usecase.abstracts.detail.GetAbstractDetailUseCase
import it.jalbedex.app.domain.usecase.abstracts.library.SetAbstractLibraryUseCase
import it.jalbedex.app.domain.usecase.analytics.AnalyticsEvent
import it.jalbedex.app.domain.usecase.analytics.EAnalyticsProvider
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase
import it.jalbedex.app.domain.usecase.analytics.Screen
import it.jalbedex.app.domain.usecase.book.GetBookUseCase
import it.jalbedex.app.domain.usecase.deeplink.StopDownloadUseCase
import it.jalbedex.app.domain.usecase.download.DownloadUseCase
import it.jalbedex.app.domain.usecase.download.GetDownloadStatusUseCase
import it.jalbedex.app.domain.usecase.download.abstracts.GetDownloadedAbstractUseCase
import it.jalbedex.app.domain.usecase.link.GetAbstractDeepLinkUseCase
import it.jalbedex.app.domain.usecase.shorts.GetBookShortsUseCase
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase
import it.jalbedex.app.domain.usecase.user.language.app.GetAppLanguageUseCase
import it.jalbedex.app.entity.abstracts.AbstractDetail
import it.jalbedex.app.entity.abstracts.AbstractUpdate
import it.jalbedex.app.entity.abstracts.EExtraType
import it.jalbedex.app.entity.book.Book
import it.jalbedex.app.entity.datatype.JalbeDexException
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.datatype.UIEvent
import it.jalbedex.app.entity.datatype.toUIEvent
import it.jalbedex.app.entity.download.DownloadStatus
import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.media.MediaArg
import it.jalbedex.app.entity.media.MediaId
import it.jalbedex.app.entity.offline.OfflinePage
import it.jalbedex.app.entity.progress.EProgressSource
import it.jalbedex.app.freemium.FreemiumNavigationManagerUseCase
import it.jalbedex.app.navigation.NavigationManager
import it.jalbedex.app.navigation.directions.AppDirections
import it.jalbedex.app.player.auto.ManageMediaForAutoUseCase
import it.jalbedex.app.player.controller.PlayerController
import timber.log.Timber

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * Injected by Hilt; the SavedStateHandle must carry the "id" navigation argument, because
 * getAbstractId reads it on every load and action.
 */
@HiltViewModel
class AbstractViewModel @Inject constructor(
    internal val getUserUseCase: GetUserUseCase,
    internal val getAbstractDetailPreviewUseCase: GetAbstractDetailPreviewUseCase,
    private val getAppLanguageUseCase: GetAppLanguageUseCase,
    private val getBookUseCase: GetBookUseCase,
    private val getDownloadedAbstractUseCase: GetDownloadedAbstractUseCase,
    internal val getAbstractDetailUseCase: GetAbstractDetailUseCase,
    private val setAbstractLibraryUseCase: SetAbstractLibraryUseCase,
    private val manageMediaForAutoUseCase: ManageMediaForAutoUseCase,
    private val getDownloadStatusUseCase: GetDownloadStatusUseCase,
    private val downloadUseCase: DownloadUseCase,
    private val stopDownloadUseCase: StopDownloadUseCase,
    private val freemiumNavigationManagerUseCase: FreemiumNavigationManagerUseCase,
    private val getAbstractDeepLinkUseCase: GetAbstractDeepLinkUseCase,
    private val getAbstractUpdatesUseCase: GetAbstractsUpdatesUseCase,
    private val getBookShortsUseCase: GetBookShortsUseCase,
    internal val logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val playerController: PlayerController,
    private val logScreenUseCase: LogScreenUseCase,
    private val errorMapper: ErrorMapper,
    private val savedStateHandle: SavedStateHandle,
    internal val navigationManager: NavigationManager
) : ViewModel() {

    // State and Events

    internal val state = MutableStateFlow(AbstractState())
    /**
     * Read-only view of state for the UI; only code in this module can write to it, through state.
     */
    val stateFlow: StateFlow<AbstractState> = state

    /**
     * With replay = 1, the latest event is delivered again to a collector that subscribes after it
     * was emitted, so an event sent before the screen starts collecting still reaches it.
     */
    internal val event = MutableSharedFlow<UIEvent<AbstractEvent>>(replay = 1)
    val eventFlow: SharedFlow<UIEvent<AbstractEvent>> = event

    // Initialization

    private var downloadStatusJob: Job? = null

    /**
     * These coroutines run concurrently, so the order in which their results land in state is not
     * fixed by the order written here.
     */
    init {
        // Full load: user and preview into data, then download status.
        dispatch(AbstractAction.GetData)
        // Preview reload, which shows the local preview and then requests the detail from the
        // network.
        dispatch(AbstractAction.GetDataFromPreview)
        launchSafe(viewModelScope) {
            // Only the language code is stored in state, not the whole language object.
            val language = this@AbstractViewModel.getAppLanguageUseCase.invoke()
            this@AbstractViewModel.state.emit(this@AbstractViewModel.state.value.copy(language = language.code))
        }
        launchSafe(viewModelScope) {
            // Each emitted list of updates is reduced to the first entry whose abstractId matches
            // this screen; lists with no match become null and are dropped by filterNotNull, so
            // only matching updates reach updateAbstract.
            this@AbstractViewModel.getAbstractUpdatesUseCase.invoke()
                .map { updates -> updates.firstOrNull { it.abstractId == this@AbstractViewModel.getAbstractId() } }
                .filterNotNull()
                .collect { this@AbstractViewModel.updateAbstract(it) }
        }
    }

    // Functions

    internal fun getAbstractId() = savedStateHandle.get<String>("id")!!

    /**
     * Built as an action block with its own onError; dispatch runs it through launchAction for
     * GetData.
     */
    private fun initialize() = action(
        block = {
            coroutineScope {
                // User and preview are fetched in parallel with Policy.LocalFirst; a failure in
                // either one fails the enclosing coroutineScope and the exception reaches onError,
                // which stores the mapped error in data.
                val user = async { this@AbstractViewModel.getUserUseCase.invoke(Policy.LocalFirst).nullToError() }
                val abstract = async {
                    this@AbstractViewModel.getAbstractDetailPreviewUseCase.invoke(this@AbstractViewModel.getAbstractId(), Policy.LocalFirst).nullToError()
                }
                // Emits only after both awaits succeed, so data never holds a user without an
                // abstract or the reverse.
                this@AbstractViewModel.state.emit(
                    this@AbstractViewModel.state.value.copy(data = AbstractData(user.await(), abstract.await()).toData())
                )
                // Download status is loaded only after data is set, and only when both fetches
                // succeeded.
                this@AbstractViewModel.getDownloadStatus()
            }
        },
        onError = {
            this@AbstractViewModel.state.emit(
                this@AbstractViewModel.state.value.copy(
                    data = it.toError(this@AbstractViewModel.errorMapper)
                )
            )
        }
    )

    /**
     * The abstract id is passed as bookId; this runs only for the UpdateShorts action, not in
     * init, and its result is stored in bookShorts.
     */
    private suspend fun getBookShorts() {
        val shorts = getBookShortsUseCase.invoke(bookId = getAbstractId(), policy = Policy.LocalFirst)
        this.state.emit(this.state.value.copy(bookShorts = shorts.nullToError().toData()))
    }

    /**
     * Shows the locally stored preview first and then asks for the detail with Policy.Network; any
     * failure in either step is logged at debug level and does not change state.
     */
    private suspend fun reloadPreview() {
        try {
            coroutineScope {
                val user = async { this@AbstractViewModel.getUserUseCase.invoke(Policy.LocalFirst).nullToError() }
                // The preview fetch runs on Dispatchers.Default while the user fetch proceeds in
                // its own async.
                val oldPreview =
                    withContext(Dispatchers.Default) {
                        this@AbstractViewModel.getAbstractDetailPreviewUseCase.invoke(this@AbstractViewModel.getAbstractId(), Policy.LocalFirst).nullToError()
                    }
                this@AbstractViewModel.state.emit(
                    this@AbstractViewModel.state.value.copy(data = AbstractData(user.await(), oldPreview).toData())
                )
                // Runs after the preview has been emitted, so the screen can show the local
                // preview while this network request is in progress.
                this@AbstractViewModel.getAbstractDetailUseCase.invoke(
                    abstractId = this@AbstractViewModel.getAbstractId(),
                    policy = Policy.Network
                )
            }
        } catch (t: Throwable) {
            // Error is only logged; state keeps whatever was set before the failure.
            Timber.d("ignore this error: $t")
        }
    }

    /**
     * Maps over the current data so only its abstract is replaced by the updated copy; the user in
     * data is kept as it is.
     */
    internal suspend fun updateAbstract(update: AbstractUpdate) {
        val data = state.value.data.map {
            it.copy(abstract = it.abstract.applyUpdate(update))
        }
        state.emit(state.value.copy(data = data))
    }

    /**
     * media is set to Loading while the detail is fetched and reset to unit afterwards; on a
     * premium-content error the reset still happens and the subscription flow opens instead.
     */
    internal suspend fun getAbstractDetail(abstractId: String): AbstractDetail? = handlePremiumContent(
        block = {
            state.emit(state.value.copy(media = LazyData.Loading()))
            val detail = getAbstractDetailUseCase.invoke(abstractId, Policy.LocalFirst)
            state.emit(state.value.copy(media = LazyData.unit()))
            detail
        },
        premiumContentError = {
            state.emit(state.value.copy(media = LazyData.unit()))
            openSubscription()
        }
    )

    /**
     * Subscription and paywall navigation is handled by the freemium use case; every access check
     * in this class ends here when it fails.
     */
    internal suspend fun openSubscription() {
        freemiumNavigationManagerUseCase.invoke()
    }

    /**
     * Looks up the FULL_AUDIO_BOOK extra of the loaded preview and fetches the book with that
     * extra's id; with no loaded preview or no such extra the result is null, which bookMedia
     * turns into an error.
     */
    private suspend fun getBook(): Book? = handlePremiumContent(
        block = {
            state.emit(state.value.copy(media = LazyData.Loading()))
            val preview = state.value.data.dataOrNull()?.abstract
            val extra = preview?.extras?.find { it.type == EExtraType.FULL_AUDIO_BOOK }
            val book = if (preview != null && extra != null) {
                // The extra's id, not the abstract id, identifies the book.
                getBookUseCase.invoke(extra.id).nullToError()
            } else {
                null
            }
            state.emit(state.value.copy(media = LazyData.unit()))
            book
        },
        premiumContentError = {
            val preview = state.value.data.dataOrNull()?.abstract
            val checkoutUrl = preview?.extras?.find { it.type == EExtraType.FULL_AUDIO_BOOK }?.checkoutUrl
            state.emit(state.value.copy(media = LazyData.unit(), bookDenied = checkoutUrl == null))
            if (checkoutUrl != null) navigationManager.navigate(AppDirections.Web.destination(checkoutUrl))
        }
    )

    /**
     * Returns without doing anything until data holds an abstract; otherwise it stores the
     * opposite of the current library flag and then passes the abstract to the player's media
     * handling with addInStartedAbstract = true. Failures become a LibraryError event.
     */
    private fun toggleLibrary() = action(
        block = {
            val abstract = state.value.data.dataOrNull()?.abstract ?: return@action

            setAbstractLibraryUseCase.invoke(abstractId = abstract.id, library = !abstract.library)
            manageMediaForAutoUseCase.manageAbstract(abstractItem = abstract, addInStartedAbstract = true, playerController = playerController)
        },
        onError = {
            event.emit(AbstractEvent.LibraryError(errorMapper.map(it)).toUIEvent())
        }
    )

    /**
     * Uses the same access rule as reading: for example a non-premium, non-freemium user may still
     * download an abstract whose free flag is true.
     */
    private fun download() = action(
        block = {
            val user = state.value.data.dataOrNull()?.user
            val abstract = state.value.data.dataOrNull()?.abstract
            val canDownload =
                user?.is4booksPremium == true || user?.isFreemium == true || abstract?.free == true
            if (canDownload.not()) {
                // Without access no download status is set; the subscription flow opens instead.
                openSubscription()
                return@action
            }
            setDownloadStatus(DownloadStatus.Starting)
            val abstractDetail = try {
                // Fetching the detail can fail or open the subscription flow; the status was
                // already set to Starting at this point.
                getAbstractDetail(getAbstractId()).nullToError()
            } catch (t: Throwable) {
                // Puts the status back from Starting so the download button is usable again, then
                // rethrows so onError emits a DownloadError.
                setDownloadStatus(DownloadStatus.ReadyToDownload)
                throw t
            }
            downloadUseCase.invoke(Media.AbstractMedia(abstractDetail))
        },
        onError = {
            event.emit(AbstractEvent.DownloadError(errorMapper.map(it)).toUIEvent())
        }
    )

    /**
     * Stops the download of this abstract by its MediaId.
     */
    private suspend fun stopDownload() {
        stopDownloadUseCase.invoke(MediaId.Abstract(getAbstractId()))
    }

    /**
     * Sets a first status from the presence of a downloaded copy, then follows live status updates
     * for the same MediaId.
     */
    internal suspend fun getDownloadStatus() {
        val downloadedAbstract = getDownloadedAbstractUseCase.invoke(mediaId = MediaId.Abstract(getAbstractId()))
        // No downloaded copy means ReadyToDownload; any stored copy means Completed, until the
        // live flow reports otherwise.
        if (downloadedAbstract == null) {
            setDownloadStatus(DownloadStatus.ReadyToDownload)
        } else {
            setDownloadStatus(DownloadStatus.Completed)
        }
        val downloadStatusFlow = getDownloadStatusUseCase.invoke(MediaId.Abstract(getAbstractId()))
        // Cancels the previous collector so repeated loads leave only one coroutine writing
        // downloadStatus.
        downloadStatusJob?.cancel()
        // The new Job is kept so the next call to this method can cancel it.
        downloadStatusJob = launchSafe(viewModelScope) {
            downloadStatusFlow.collect { setDownloadStatus(it) }
        }
    }

    /**
     * Shared by the download flow, the live status collector and the initial check; the last emit
     * wins.
     */
    internal suspend fun setDownloadStatus(downloadStatus: DownloadStatus) {
        state.emit(state.value.copy(downloadStatus = downloadStatus))
    }

    /**
     * Does nothing until an abstract is loaded; the deep link is built from the abstract id before
     * the Share event is sent.
     */
    private suspend fun share() {
        val abstract = state.value.data.dataOrNull()?.abstract ?: return
        val deepLink = getAbstractDeepLinkUseCase.invoke(abstract.id)
        event.emit(AbstractEvent.Share(abstract, deepLink).toUIEvent())
    }

    /**
     * chapter is passed through to the read destination; null when no chapter was chosen.
     */
    private fun readAbstract(chapter: Int? = null) = action(
        block = {
            val user = state.value.data.dataOrNull()?.user
            val abstract = state.value.data.dataOrNull()?.abstract
            coroutineScope {
                // A null user or abstract makes each comparison false, so before data loads
                // canRead is false and the subscription flow opens.
                val canRead =
                    user?.is4booksPremium == true || user?.isFreemium == true || abstract?.free == true
                if (canRead.not()) {
                    this@AbstractViewModel.openSubscription()
                    // Leaves only the coroutineScope block, which skips the navigation below.
                    return@coroutineScope
                }
                // Navigation uses the id from SavedStateHandle, not the id of the loaded abstract.
                this@AbstractViewModel.navigationManager.navigate(
                    AppDirections.MediaRead.destination(
                        MediaArg.Abstract(abstractId = this@AbstractViewModel.getAbstractId(), chapter = chapter)
                    )
                )
            }
        },
        onError = {
            state.emit(state.value.copy(media = LazyData.unit()))
            if (it is JalbeDexException.PremiumContentError) return@action
            event.emit(AbstractEvent.MediaError(errorMapper.map(it)).toUIEvent())
        }
    )

    /**
     * Same access rule and error handling as readAbstract, but opens the audio destination with
     * fromDetailPage = true.
     */
    private fun listenAbstract() = action(
        block = {
            val user = state.value.data.dataOrNull()?.user
            val abstract = state.value.data.dataOrNull()?.abstract
            coroutineScope {
                // Example: a freemium user with a non-free abstract gives canListen = true.
                val canListen =
                    user?.is4booksPremium == true || user?.isFreemium == true || abstract?.free == true
                // Without access, the subscription flow opens and no navigation happens.
                if (canListen.not()) {
                    this@AbstractViewModel.openSubscription()
                    return@coroutineScope
                }
                this@AbstractViewModel.navigationManager.navigate(
                    AppDirections.MediaAudio.destination(
                        mediaArg = MediaArg.Abstract(abstractId = this@AbstractViewModel.getAbstractId()),
                        fromDetailPage = true
                    )
                )
            }
        },
        onError = {
            state.emit(state.value.copy(media = LazyData.unit()))
            if (it is JalbeDexException.PremiumContentError) return@action
            event.emit(AbstractEvent.MediaError(errorMapper.map(it)).toUIEvent())
        }
    )

    /**
     * Opens the full book in the mode of its current progress; a premium-content error only resets
     * media, because getBook has already handled it.
     */
    private fun bookMedia() = action(
        block = {
            val book = getBook().nullToError()
            when (book.currentProgress.source) {
                // Progress last saved from reading opens the reader with both the abstract id and
                // the book id.
                EProgressSource.READ -> navigationManager.navigate(
                    AppDirections.MediaRead.destination(
                        MediaArg.Book(
                            abstractId = getAbstractId(),
                            bookId = book.id
                        )
                    )
                )

                // Progress from audio opens the player, marked as coming from the detail page.
                EProgressSource.AUDIO -> navigationManager.navigate(
                    AppDirections.MediaAudio.destination(
                        mediaArg = MediaArg.Book(
                            abstractId = getAbstractId(),
                            bookId = book.id
                        ), fromDetailPage = true
                    )
                )
            }
        },
        onError = {
            state.emit(state.value.copy(media = LazyData.unit()))
            if (it is JalbeDexException.PremiumContentError) return@action
            event.emit(AbstractEvent.MediaError(errorMapper.map(it)).toUIEvent())
        }
    )

    /**
     * Flips the info flag; calling it twice returns to the starting value.
     */
    private suspend fun toggleInfo() {
        state.emit(state.value.copy(info = !state.value.info))
    }

    /**
     * Flips bookDenied, which getBook sets to true when a premium error comes with no checkout
     * URL.
     */
    private suspend fun toggleBookDenied() {
        state.emit(state.value.copy(bookDenied = !state.value.bookDenied))
    }

    /**
     * Sends an OpenUrl event for the screen to open the abstract's store URL.
     */
    private suspend fun shop() {
        val url = state.value.data.dataOrNull()?.abstract?.storeUrl ?: ""
        event.emit(AbstractEvent.OpenUrl(url).toUIEvent())
    }

    private suspend fun logDetailViewed() {
        // Screen view is logged before the viewed event; this runs on the AbstractViewed action,
        // not in init.
        logScreenUseCase.invoke(Screen.Abstract)
        logAnalyticsEventUseCase.invoke(AnalyticsEvent.AbstractViewed, provider = arrayOf(EAnalyticsProvider.ALL))
    }

    /**
     * Logs that the audiobook button was shown, to all analytics providers.
     */
    internal suspend fun logAudioBookAvailable() {
        logAnalyticsEventUseCase.invoke(
            AnalyticsEvent.AudioBookButtonViewed,
            provider = arrayOf(EAnalyticsProvider.ALL)
        )
    }

    private suspend fun offline() {
        // Opens the offline page on its abstracts section.
        navigationManager.navigate(AppDirections.Offline.destination(OfflinePage.Abstracts))
    }

    private suspend fun openShort(numConcept: Int) {
        // numConcept arrives 1-based and the destination takes it 0-based: numConcept 3 opens
        // concept index 2.
        this.navigationManager.navigate(
            AppDirections.Short.destination(idAbstract = this.getAbstractId(), numConcept = numConcept - 1)
        )
    }

    private suspend fun openExpert(id: String) {
        // Opens the expert page for the given id.
        this.navigationManager.navigate(AppDirections.Expert.destination(id))
    }

    // Functions - Actions

    fun dispatch(action: AbstractAction) {
        // Every branch starts a new coroutine in viewModelScope and returns at once; actions that
        // need error handling go through launchAction with their onError, the rest through
        // launchSafe.
        when (action) {
            is AbstractAction.GetData -> launchAction(viewModelScope, initialize())
            is AbstractAction.GetDataFromPreview -> launchSafe(viewModelScope) { reloadPreview() }
            is AbstractAction.ToggleLibrary -> launchAction(viewModelScope, toggleLibrary())
            is AbstractAction.Download -> launchAction(viewModelScope, download())
            is AbstractAction.StopDownload -> launchSafe(viewModelScope) { stopDownload() }
            is AbstractAction.AbstractViewed -> launchSafe(viewModelScope) { logDetailViewed() }
            is AbstractAction.Read -> launchAction(viewModelScope, readAbstract(action.chapter))
            is AbstractAction.Listen -> launchAction(viewModelScope, listenAbstract())
            is AbstractAction.BookMedia -> launchAction(viewModelScope, bookMedia())
            // Object actions are matched by equality, data actions with is so their fields can be
            // read.
            AbstractAction.Share -> launchSafe(viewModelScope) { share() }
            AbstractAction.ToggleInfo -> launchSafe(viewModelScope) { toggleInfo() }
            AbstractAction.ToggleBookDenied -> launchSafe(viewModelScope) { toggleBookDenied() }
            // Close only navigates back; it does not change state.
            AbstractAction.Close -> launchSafe(viewModelScope) { navigationManager.back() }
            AbstractAction.Offline -> launchSafe(viewModelScope) { offline() }
            AbstractAction.Shop -> launchSafe(viewModelScope) { shop() }
            is AbstractAction.OpenShort -> launchSafe(viewModelScope) { openShort(action.numConcept) }
            is AbstractAction.OpenExpert -> launchSafe(viewModelScope) { openExpert(action.id) }
            // Book shorts are loaded only when this action is dispatched.
            AbstractAction.UpdateShorts -> launchSafe(viewModelScope) { getBookShorts() }
        }
    }
}
