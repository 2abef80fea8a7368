/*
 * Drives a reading screen for four kinds of media: abstracts, books, articles and update news. On
 * creation it decodes the navigation argument from the saved state, loads user, media and read
 * settings into one state flow, and then keeps that state in step with abstract and article update
 * streams. UI actions enter through dispatch, which starts a separate coroutine for each, so
 * actions may run concurrently. Every state change goes through emit, whose mutex serializes
 * writes to the flow. One-shot results such as share text and errors travel on a separate event
 * flow, while screen changes go through the navigation manager.
 */
package it.jalbedex.app.mediaread.data

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import it.jalbedex.app.data.error.ErrorMapper
import it.jalbedex.app.domain.ext.action
import it.jalbedex.app.domain.ext.launchAction
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.domain.usecase.abstracts.GetAbstractsUpdatesUseCase
import it.jalbedex.app.domain.usecase.abstracts.feedback.SetAbstractFeedbackUseCase
import it.jalbedex.app.domain.usecase.abstracts.library.SetAbstractLibraryUseCase
import it.jalbedex.app.domain.usecase.abstracts.note.SaveAbstractNoteUseCase
import it.jalbedex.app.domain.usecase.abstracts.progress.SetAbstractReadProgressUseCase
import it.jalbedex.app.domain.usecase.analytics.AnalyticsEvent
import it.jalbedex.app.domain.usecase.analytics.EAnalyticsProvider
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase
import it.jalbedex.app.domain.usecase.analytics.Screen
import it.jalbedex.app.domain.usecase.article.feedback.SetArticleFeedbackUseCase
import it.jalbedex.app.domain.usecase.article.progress.SetArticleReadProgressUseCase
import it.jalbedex.app.domain.usecase.article.update.GetArticlesUpdatesUseCase
import it.jalbedex.app.domain.usecase.book.SetBookReadProgressUseCase
import it.jalbedex.app.domain.usecase.contents.current.GetCurrentMediaUpdatesUseCase
import it.jalbedex.app.domain.usecase.link.GetAbstractDeepLinkUseCase
import it.jalbedex.app.domain.usecase.link.GetArticleDeepLinkUseCase
import it.jalbedex.app.domain.usecase.media.GetAudioAccessUseCase
import it.jalbedex.app.domain.usecase.media.GetMediaUseCase
import it.jalbedex.app.domain.usecase.skills.GetLevelsSkillUseCase
import it.jalbedex.app.domain.usecase.skills.MatchesSkillsByBooksUseCase
import it.jalbedex.app.domain.usecase.skills.SearchAllSkillsUseCase
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase
import it.jalbedex.app.domain.usecase.user.settings.read.GetReadSettingsUseCase
import it.jalbedex.app.domain.usecase.user.settings.read.SaveReadSettingsUseCase
import it.jalbedex.app.entity.abstracts.AbstractDetail
import it.jalbedex.app.entity.abstracts.AbstractUpdate
import it.jalbedex.app.entity.articles.ArticleUpdate
import it.jalbedex.app.entity.datatype.UIEvent
import it.jalbedex.app.entity.datatype.toUIEvent
import it.jalbedex.app.entity.feedback.Feedback
import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.media.MediaAccess
import it.jalbedex.app.entity.media.MediaArg
import it.jalbedex.app.entity.media.MediaId
import it.jalbedex.app.entity.media.mediaArg
import it.jalbedex.app.entity.media.readUrl
import it.jalbedex.app.entity.skill.Skill
import it.jalbedex.app.freemium.FreemiumNavigationManagerUseCase
import it.jalbedex.app.mediaread.R
import it.jalbedex.app.navigation.NavigationManager
import it.jalbedex.app.navigation.directions.AppDirections
import it.jalbedex.app.player.auto.ManageMediaForAutoUseCase
import it.jalbedex.app.player.controller.PlayerController
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Holds the screen state in a single flow and exposes it read-only, alongside a separate event
 * flow. Use cases persist every user change, such as feedback, library, notes, progress and
 * settings. The matching state transformation is then emitted so the UI reflects what was saved.
 */
@HiltViewModel
class MediaReadViewModel @Inject constructor(
    private val getMediaUseCase: GetMediaUseCase,
    private val getUserUseCase: GetUserUseCase,
    private val getReadSettingsUseCase: GetReadSettingsUseCase,
    private val freemiumNavigationManagerUseCase: FreemiumNavigationManagerUseCase,
    private val saveReadSettingsUseCase: SaveReadSettingsUseCase,
    private val setAbstractFeedbackUseCase: SetAbstractFeedbackUseCase,
    private val setArticleFeedbackUseCase: SetArticleFeedbackUseCase,
    private val getAbstractDeepLinkUseCase: GetAbstractDeepLinkUseCase,
    private val getArticleDeepLinkUseCase: GetArticleDeepLinkUseCase,
    private val setAbstractReadProgressUseCase: SetAbstractReadProgressUseCase,
    private val setBookReadProgressUseCase: SetBookReadProgressUseCase,
    private val setArticleReadProgressUseCase: SetArticleReadProgressUseCase,
    private val setAbstractLibraryUseCase: SetAbstractLibraryUseCase,
    private val saveAbstractNoteUseCase: SaveAbstractNoteUseCase,
    private val getAudioAccessUseCase: GetAudioAccessUseCase,
    internal val matchesSkillsByBooksUseCase: MatchesSkillsByBooksUseCase,
    private val getAbstractUpdatesUseCase: GetAbstractsUpdatesUseCase,
    private val getArticlesUpdatesUseCase: GetArticlesUpdatesUseCase,
    internal val searchAllSkillsUseCase: SearchAllSkillsUseCase,
    private val playerController: PlayerController,
    internal val getLevelsSkillUseCase: GetLevelsSkillUseCase,
    private val logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val logScreenUseCase: LogScreenUseCase,
    private val getCurrentMediaUpdatesUseCase: GetCurrentMediaUpdatesUseCase,
    private val savedStateHandle: SavedStateHandle,
    private val manageMediaForAutoUseCase: ManageMediaForAutoUseCase,
    private val errorMapper: ErrorMapper,
    private val navigationManager: NavigationManager,
    @ApplicationContext private val context: Context,
    private val mutex: Mutex,
) : ViewModel() {
    // Decoded again on every access rather than cached. The double non-null assertion throws if
    // the saved state has no "media_arg" entry or if decoding returns null, and that happens
    // during construction, because the initial state reads this property.
    internal val mediaArg: MediaArg
        get() = MediaArg.decode(savedStateHandle.get<String>("media_arg")!!)!!
    // The initial state carries only the argument. Media data arrives later, when the GetMedia
    // action dispatched from init completes.
    private val mutableStateFlow = MutableStateFlow(
        MediaReadState(
            mediaArg = mediaArg,
        )
    )
    val stateFlow: StateFlow<MediaReadState> = mutableStateFlow.asStateFlow()

    // Created with a replay of 1 and no extra buffer, so a collector that subscribes late still
    // receives the most recent event, and each new event replaces the replayed one.
    private val events = MutableSharedFlow<UIEvent<MediaReadEvent>>(1, 0)
    val eventsFlow: SharedFlow<UIEvent<MediaReadEvent>> = events

    // Reads the flow value without taking the mutex. A value read here can therefore be older than
    // an update that another coroutine is applying inside emit at the same moment.
    internal val state get() = mutableStateFlow.value

    // Both jobs run in viewModelScope and end when the view model is cleared. Loading starts as
    // soon as the view model exists, before the UI dispatches anything.
    init {
        dispatch(MediaReadAction.GetMedia)
        viewModelScope.launchSafe { registerCurrentMediaPlayed() }
    }

    /**
     * Applies [update] to the current state while holding [mutex] and publishes the result
     */
    internal suspend fun emit(update: suspend (MediaReadState) -> MediaReadState) {
        // The update lambda receives the value read inside the lock. Transformations that take
        // their input from that parameter therefore see every earlier write. Data computed from
        // state before calling emit does not get that guarantee.
        mutex.withLock {
            mutableStateFlow.emit(update(mutableStateFlow.value))
        }
    }

    // Each branch launches its own coroutine and returns immediately. Two quick dispatches can
    // interleave at their suspension points, and only their emit calls are serialized.
    fun dispatch(action: MediaReadAction) {
        when (action) {
            // Uses launchAction with the action object built by getMedia, so failures go to that
            // action's onError handler and not to a generic handler.
            MediaReadAction.GetMedia -> viewModelScope.launchAction(getMedia())
            MediaReadAction.ToggleReadSettings -> viewModelScope.launchSafe { toggleReadSettings() }
            is MediaReadAction.SetFontSize -> viewModelScope.launchSafe { setFontSize(action.fontSize) }
            // Selecting a font size is the step that persists the settings. SetFontSize on its own
            // changes only the in-memory state.
            MediaReadAction.SelectFontSize -> viewModelScope.launchSafe { saveReadSettings() }
            MediaReadAction.SelectDarkTheme -> viewModelScope.launchSafe { selectDarkTheme() }
            MediaReadAction.SelectLightTheme -> viewModelScope.launchSafe { selectLightTheme() }
            is MediaReadAction.SetFeedback -> viewModelScope.launchAction(
                setFeedback(
                    action.feedback,
                    action.isFromEndPage
                )
            )

            MediaReadAction.Share -> viewModelScope.launchSafe { share() }
            is MediaReadAction.PageSelected -> viewModelScope.launchSafe { pageSelected(action.page) }
            // Like GetMedia, SetFeedback and SaveNote, this goes through launchAction so that its
            // own onError can publish a specific error event.
            MediaReadAction.ToggleLibrary -> viewModelScope.launchAction(toggleLibrary())
            MediaReadAction.ToggleContents -> viewModelScope.launchSafe { toggleContents() }
            is MediaReadAction.SelectContent -> viewModelScope.launchSafe { selectContent() }
            MediaReadAction.ToggleNote -> viewModelScope.launchSafe { toggleNote() }
            is MediaReadAction.SaveNote -> viewModelScope.launchAction(saveNote(action.note))
            MediaReadAction.ScreenViewed -> viewModelScope.launchSafe { logScreenViewed() }
            is MediaReadAction.SetSourceUrl -> viewModelScope.launchSafe { setSourceUrl(action.url) }
            MediaReadAction.Listen -> viewModelScope.launchSafe { listen() }
            // Closing only navigates back and leaves the state unchanged.
            MediaReadAction.Close -> viewModelScope.launchSafe { navigationManager.back() }
            MediaReadAction.ToggleFullScreen -> viewModelScope.launchSafe { toggleFullScreen() }
            is MediaReadAction.ShowStickyBottom -> viewModelScope.launchSafe {
                showStickyBottom(
                    action.showStickyBottom
                )
            }

            is MediaReadAction.ValueBook -> viewModelScope.launchSafe {
                valueBook(action.openValueScreen)
            }

            is MediaReadAction.UpdateVisibilityToastSkill -> viewModelScope.launchSafe {
                updateVisibilityToastSkill(
                    action.isVisible,
                    action.withDelay
                )
            }

            is MediaReadAction.ToggleToastGamification -> viewModelScope.launchSafe {
                toggleToastGamification(action.skillWithMatch)
            }

            MediaReadAction.ClosePageGamification -> viewModelScope.launchSafe { closePageGamification() }
            // Recomputes the starting page and runs a two-step pager update spaced one second
            // apart (see updatePager).
            MediaReadAction.UpdatePager -> viewModelScope.launchSafe { updatePager() }
            is MediaReadAction.WebPage -> viewModelScope.launchSafe { webPage(action.url) }
        }
    }

    // Packages loading and its error mapping as one action. The failure of any of the three loads
    // ends up in onError and becomes an error state.
    private fun getMedia() = action(
        block = {
            coroutineScope {
                // The three loads run one after another in this order: user, then media, then read
                // settings. A failure in one means the later loads are never attempted.
                val data = MediaReadData(
                    getUserUseCase(Policy.LocalFirst).nullToError(),
                    getMediaUseCase(mediaArg.toMediaId()),
                    getReadSettingsUseCase(),
                )
                emit {
                    // The initial page comes from the chapter in the argument when it is an
                    // Abstract or an Article. Any other argument kind passes null, which falls
                    // back to the stored read progress.
                    it.mediaPageState(
                        data,
                        getPageCount(data.media),
                        getCurrentProgressPageIndex(data.media, (mediaArg as? MediaArg.Abstract)?.chapter ?: (mediaArg as? MediaArg.Article)?.chapter)
                    )
                }
                // Both collectors are children of coroutineScope, so the action block stays
                // suspended for as long as these update flows keep emitting. Each update in a
                // batch is applied on its own, in order.
                launch { getAbstractUpdatesUseCase().collect { updates -> updates.forEach { updateAbstract(it) } } }
                launch { getArticlesUpdatesUseCase().collect { updates -> updates.forEach { updateArticle(it) } } }
            }
        },
        onError = { error ->
            emit { it.withError(error, errorMapper) }
        }
    )

    /**
     * Update the new abstract state
     * @param update the update to apply on the abstract
     */
    private suspend fun updateAbstract(update: AbstractUpdate) {
        // Does nothing unless media data is loaded and is an abstract or a book. A book carries
        // its abstract in a separate field, so the update is applied to that field instead.
        when (val media = state.data.dataOrNull()?.media) {
            is Media.AbstractMedia -> {
                // User and read settings are copied from the current state unchanged. Only the
                // media part of the data is rebuilt.
                val user = state.data.dataOrNull()?.user ?: return
                val readSettings = state.data.dataOrNull()?.readSettings ?: return
                val data = MediaReadData(
                    user,
                    media.copy(
                        abstractDetail = media.abstractDetail.applyUpdate(
                            update,
                        ),
                    ),
                    readSettings
                )
                emit(UpdateAbstractLambda2(data))
            }
            is Media.BookMedia -> {
                val user = state.data.dataOrNull()?.user ?: return
                val readSettings = state.data.dataOrNull()?.readSettings ?: return
                val data = MediaReadData(
                    user,
                    media.copy(
                        abstract = media.abstract.applyUpdate(
                            update,
                        ),
                    ),
                    readSettings
                )
                // Uses its own transformation object, distinct from the abstract-media case above,
                // even though the data is built the same way.
                emit(UpdateAbstractLambda3(data))
            }
            else -> Unit
        }
    }

    private suspend fun updateArticle(update: ArticleUpdate) {
        // Only article media receives article updates. Abstracts, books and update news ignore
        // them.
        when (val media = state.data.dataOrNull()?.media) {
            is Media.ArticleMedia -> {
                val user = state.data.dataOrNull()?.user ?: return
                val readSettings = state.data.dataOrNull()?.readSettings ?: return
                val data = MediaReadData(
                    user,
                    media.copy(
                        article = media.article.applyUpdate(
                            update,
                        ),
                    ),
                    readSettings
                )
                // As with abstracts, the rebuilt data is handed to a transformation object, and
                // emit then applies it under the lock.
                emit(UpdateArticleLambda(data))
            }
            else -> Unit
        }
    }

    private suspend fun updatePager() {
        coroutineScope {
            // Returns without emitting if media is not loaded yet, so an early UpdatePager request
            // is dropped.
            val media = state.data.dataOrNull()?.media ?: return@coroutineScope
            // The chapter is read from the argument stored in state, which yields the same result
            // as getMedia's cast chain. Book and update arguments yield null and fall back to
            // saved progress.
            val page = getCurrentProgressPageIndex(
                media,
                when (val mediaArg = state.mediaArg) {
                    is MediaArg.Abstract -> mediaArg.chapter
                    is MediaArg.Article -> mediaArg.chapter
                    else -> null
                }
            )
            emit(UpdatePagerLambda1(page))
            // The second emission comes one second after the first. Because this runs in a
            // launched coroutine, other actions can change state during the wait.
            delay(1000)
            emit(UpdatePagerLambda2())
        }
    }

    private suspend fun toggleReadSettings() {
        emit(ToggleReadSettingsLambda())
    }

    private suspend fun setFontSize(fontSize: Float) {
        // Changes only the in-memory read settings. Nothing is written until SelectFontSize calls
        // saveReadSettings.
        val data = state.data.map {
            it.copy(
                readSettings = it.readSettings.copy(
                    fontSize = fontSize
                )
            )
        }
        emit { mediaReadUpdate ->
            setFontSizeData(mediaReadUpdate, data)
        }
    }

    private suspend fun saveReadSettings() {
        // Saves whatever settings are in state at call time. If data is not loaded there is
        // nothing to save, and the call is skipped silently.
        state.data.dataOrNull()?.readSettings?.let {
            saveReadSettingsUseCase(it)
        }
    }

    private suspend fun selectDarkTheme() {
        selectTheme(true)
    }

    private suspend fun selectLightTheme() {
        selectTheme(false)
    }

    // Choosing the theme that is already active returns early, so there is no state change, no
    // save and no analytics event.
    private suspend fun selectTheme(darkTheme: Boolean) {
        state.data.dataOrNull()?.readSettings?.let { readSettings ->
            if (readSettings.darkTheme == darkTheme) return
            val data = state.data.map {
                it.copy(
                    readSettings = it.readSettings.copy(
                        darkTheme = darkTheme
                    )
                )
            }
            emit { mediaReadUpdate ->
                selectThemeData(mediaReadUpdate, data)
            }
            // Must run after the emit above, because saveReadSettings reads the settings back from
            // state and would otherwise persist the old theme.
            saveReadSettings()
            // Analytics are logged only for abstracts and books. Those are the media types that
            // carry an AbstractDetail, and for articles and update news the let block ends after
            // saving.
            state.data.currentOrPrevious()?.media?.also { media ->
                val abstract: AbstractDetail? = when (media) {
                    is Media.AbstractMedia -> media.abstractDetail
                    is Media.BookMedia -> media.abstract
                    else -> null
                }
                abstract?.also {
                    logAnalyticsEventUseCase(
                        event = AnalyticsEvent.AbstractBackgroundColorChanged(
                            id = it.id,
                            title = it.title,
                            isDarkMode = darkTheme,
                            userId = state.data.currentOrPrevious()?.user?.id,
                        ),
                        provider = arrayOf(
                            EAnalyticsProvider.FIREBASE,
                            EAnalyticsProvider.FACEBOOK,
                            EAnalyticsProvider.APPS_FLYER,
                        ),
                    )
                }
            }
        }
    }

    private suspend fun toggleContents() {
        emit(ToggleContentsLambda())
    }

    private suspend fun selectContent() {
        // Unlike the toggle actions, choosing a content entry always closes the contents panel,
        // whatever its current state.
        emit { it.copy(contentsPanel = false) }
    }

    private suspend fun toggleNote() {
        emit(ToggleNoteLambda())
    }

    // Saving a note applies only to abstracts and books. For other media the block does nothing
    // and no loading state is set.
    private fun saveNote(note: String) = action(
        block = {
            when (val media = state.data.currentOrPrevious()?.media) {
                is Media.AbstractMedia -> {
                    // The loading state is set before the network call, and setNote runs only
                    // after the call returns. A failure therefore leaves the stored note unchanged
                    // and goes to onError.
                    emit { SaveNoteLoadingFirst()(it) }
                    saveAbstractNoteUseCase.execute(
                        abstractId = media.abstractDetail.id,
                        note = note,
                    )
                    setNote(note)
                }
                is Media.BookMedia -> {
                    emit { SaveNoteLoadingSecond()(it) }
                    saveAbstractNoteUseCase.execute(
                        abstractId = media.abstract.id,
                        note = note,
                    )
                    setNote(note)
                }
                else -> Unit
            }
        },
        onError = { error ->
            emit {
                // The failure is published twice: once in state for the screen and once as a
                // one-shot NoteSaveError event carrying the mapped error.
                saveNoteFailure(
                    state = it,
                    e = error,
                    errorMapper = errorMapper,
                )
            }
            events.emit(MediaReadEvent.NoteSaveError(errorMapper.map(error)).toUIEvent())
        }
    )

    private suspend fun setNote(note: String) {
        val data = state.data.map {
            // Writes the note into the abstract part of the media, which is the detail itself for
            // abstracts and the abstract field for books. Other media pass through unchanged.
            val media = when (val media = it.media) {
                is Media.AbstractMedia -> media.copy(
                    abstractDetail = media.abstractDetail.copy(
                        note = note
                    )
                )
                is Media.BookMedia -> media.copy(
                    abstract = media.abstract.copy(
                        note = note
                    )
                )
                else -> media
            }
            it.copy(
                media = media
            )
        }
        emit { mediaReadUpdate ->
            setNoteData(mediaReadUpdate, data)
        }
    }

    /**
     * Return the last page read by the user
     * @param media the abstract to read
     */
    private fun getCurrentProgressPageIndex(media: Media, chapter: Int?) = when (media) {
        is Media.AbstractMedia -> chapter ?: run {
            // A chapter from the argument always wins. Otherwise the saved progress is used only
            // if it is a valid index: with 5 chapters, a current value of 3 gives 3, 7 gives 0 and
            // -1 gives 0. An empty chapter list has a lastIndex of -1, which makes the range empty
            // and the result 0.
            media.abstractDetail.readProgress.current.takeIf {
                it in 0..media.abstractDetail.chapters.lastIndex
            } ?: 0
        }
        is Media.BookMedia -> chapter ?: run {
            media.book.readProgress.current.takeIf {
                it in 0..media.book.chapters.lastIndex
            } ?: 0
        }
        is Media.ArticleMedia -> chapter ?: run {
            media.article.readProgress.current.takeIf {
                it in 0..media.article.chapters.lastIndex
            } ?: 0
        }
        else -> 0
    }

    /**
     * Update read progress
     * @param position position current page
     */
    private suspend fun updateReadProgress(position: Int) {
        // The page index is sent as the chapter. Abstracts and articles pass their whole entity,
        // while books pass only the book id. Update news records no progress.
        when (val media = state.data.currentOrPrevious()?.media) {
            is Media.AbstractMedia -> setAbstractReadProgressUseCase(
                detail = media.abstractDetail,
                chapterId = position
            )
            is Media.BookMedia -> setBookReadProgressUseCase(
                extraId = media.book.id,
                chapterId = position
            )
            is Media.ArticleMedia -> setArticleReadProgressUseCase(
                article = media.article,
                chapter = position
            )
            else -> Unit
        }
    }

    private fun getPageCount(media: Media): Int {
        // The when has no else branch and so covers every Media subtype. Adding a new subtype
        // requires a branch here, as it does in share and listen. Update news has no chapters and
        // counts as 0 pages.
        return when (media) {
            is Media.AbstractMedia -> media.abstractDetail.chapters.size
            is Media.BookMedia -> media.book.chapters.size
            is Media.TheUpdateMedia -> 0
            is Media.ArticleMedia -> media.article.chapters.size
        }
    }

    /**
     * Update the last page read by the user in [state]
     * @param page set the last page read by the user
     */
    private suspend fun pageSelected(page: Int) {
        // If data is not loaded this is null, and both the tutorial update and the font size in
        // the analytics event are skipped or fall back to a default.
        val readSettings = state.data.currentOrPrevious()?.readSettings
        // `readSettings` is captured before this block. The analytics below therefore use the font
        // size from before this update, even though the tutorial is now persisted as no longer needed.
        if (state.pageScrolled && readSettings != null) {
            // Clearing the tutorial flag is persisted first and only then reflected in state. A
            // failed save throws before the state changes.
            val newReadSettings = readSettings.copy(
                needReadTutorial = false
            )
            saveReadSettingsUseCase(newReadSettings)
            val data = state.data.map { mediaRead ->
                mediaRead.copy(
                    readSettings = newReadSettings
                )
            }
            emit { it.withPageData(data) }
        }
        // Always emitted, even when the `pageScrolled` branch did not run.
        // From the first selection on, a later page change counts as the reader scrolling.
        emit { it.copy(pageScrolled = true) }
        // Progress is recorded for every page selection, including the first one, which only sets
        // pageScrolled.
        updateReadProgress(page)

        // Only abstract media is logged here, and the page index is sent in the readPercentage
        // field. When settings were missing, the font size falls back to 10. For example, a size
        // of 15.6 is sent as 16.
        when (val media = state.data.currentOrPrevious()?.media) {
            is Media.AbstractMedia -> logAnalyticsEventUseCase(
                event = AnalyticsEvent.AbstractChapterRead(
                    id = media.abstractDetail.id,
                    title = media.abstractDetail.title,
                    readPercentage = page,
                    fontSize = readSettings?.fontSize?.roundToInt() ?: 10,
                    userId = state.data.currentOrPrevious()?.user?.id,
                ),
                provider = arrayOf(
                    EAnalyticsProvider.FIREBASE,
                    EAnalyticsProvider.FACEBOOK,
                    EAnalyticsProvider.APPS_FLYER,
                ),
            )
            else -> Unit
        }
    }

    /**
     * Update the feedback and open the feedback list
     * @param feedback the feedback value
     */
    private fun setFeedback(feedback: Feedback, fromEndPage: Boolean) = action(
        block = {
            when (val media = state.data.dataOrNull()?.media) {
                is Media.AbstractMedia -> {
                    // For each media type the sequence is the same: persist the feedback, update
                    // state with a copy carrying it, and then possibly open the feedback list.
                    setAbstractFeedbackUseCase(
                        abstractId = media.abstractDetail.id,
                        feedback = feedback
                    )
                    media.copy(
                        abstractDetail = media.abstractDetail.copy(
                            like = feedback
                        )
                    ).also {
                        // The new media is captured as it inside also, and inside apply, this is
                        // the mapped data handed to the state transformation.
                        state.data.map { data ->
                            data.copy(
                                media = it
                            )
                        }.apply {
                            emit { mediaReadUpdate ->
                                setFeedbackData1(
                                    state = mediaReadUpdate,
                                    data = this
                                )
                            }
                        }
                    }
                    // Receives the media from before the copy, which is enough because navigation
                    // uses only its mediaArg.
                    openFeedbackList(feedback, media, fromEndPage)
                }
                is Media.BookMedia -> {
                    setAbstractFeedbackUseCase(
                        abstractId = media.abstract.id,
                        feedback = feedback
                    )
                    media.copy(
                        abstract = media.abstract.copy(
                            like = feedback
                        )
                    ).also {
                        state.data.map { mediaRead ->
                            mediaRead.copy(
                                media = it
                            )
                        }.apply {
                            emit { mediaReadUpdate ->
                                setFeedbackData2(
                                    state = mediaReadUpdate,
                                    data = this
                                )
                            }
                        }
                    }
                    openFeedbackList(feedback, media, fromEndPage)
                }
                is Media.ArticleMedia -> {
                    // Unlike the abstract use case, the article feedback use case also receives
                    // viewModelScope.
                    setArticleFeedbackUseCase(
                        articleId = media.article.id,
                        feedback = feedback,
                        coroutineScope = viewModelScope,
                    )
                    media.copy(
                        article = media.article.copy(
                            feedback = feedback,
                        )
                    ).also {
                        state.data.map { mediaRead ->
                            mediaRead.copy(
                                media = it
                            )
                        }.apply {
                            emit { mediaReadUpdate ->
                                setFeedbackData3(
                                    state = mediaReadUpdate,
                                    data = this
                                )
                            }
                        }
                    }
                    openFeedbackList(feedback, media, fromEndPage)
                }
                else -> Unit
            }
        },
        onError = { error ->
            events.emit(MediaReadEvent.FeedbackError(errorMapper.map(error)).toUIEvent())
        }
    )

    /**
     * Open the feedback list
     * @param feedback the feedback value
     * @param media the abstract
     */
    private suspend fun openFeedbackList(
        feedback: Feedback,
        media: Media,
        fromEndPage: Boolean,
    ) {
        // Clearing feedback with Empty persists and updates state but does not navigate. For any
        // other value, isLiked is true only for Like.
        if (feedback == Feedback.Empty) return
        emit { it.resetFeedbackList() }
        navigationManager.navigate(
            AppDirections.FeedbackList.destination(
                mediaArg = media.mediaArg,
                isLiked = feedback == Feedback.Like,
                isFromReadEndPage = fromEndPage,
            )
        )
    }

    /**
     * Toggle the library value
     */
    private fun toggleLibrary() = action(
        block = {
            when (val media = state.data.dataOrNull()?.media) {
                is Media.AbstractMedia -> {
                    // The new value is the negation of the flag read at the start. It is persisted
                    // first, and state is updated only if persisting does not throw.
                    setAbstractLibraryUseCase(
                        abstractId = media.abstractDetail.id,
                        library = !media.abstractDetail.library
                    )
                    setLibrary(!media.abstractDetail.library)
                    // Only abstract media is passed to the auto-media handling. The argument is
                    // the detail as it was read before the library toggle.
                    manageMediaForAutoUseCase.manageAbstract(
                        abstractItem = media.abstractDetail,
                        addInStartedAbstract = true,
                        playerController = playerController,
                    )
                }
                is Media.BookMedia -> {
                    setAbstractLibraryUseCase(
                        abstractId = media.abstract.id,
                        library = !media.abstract.library
                    )
                    // Books skip the auto-media handling, and articles and update news do nothing
                    // at all.
                    setLibrary(!media.abstract.library)
                }
                else -> Unit
            }
        },
        onError = { error ->
            events.emit(MediaReadEvent.LibraryError(errorMapper.map(error)).toUIEvent())
        }
    )

    /**
     * Updated abstract with new library
     * @param library true if the abstract is added to library
     */
    private suspend fun setLibrary(library: Boolean) {
        // The library flag sits in the abstract detail for abstracts and in the abstract field for
        // books. Other media are left as they are.
        val data = state.data.map {
            it.copy(
                media = when (val media = it.media) {
                    is Media.AbstractMedia -> media.copy(
                        abstractDetail = media.abstractDetail.copy(
                            library = library
                        )
                    )
                    is Media.BookMedia -> media.copy(
                        abstract = media.abstract.copy(
                            library = library
                        )
                    )
                    else -> media
                }
            )
        }
        emit { mediaReadUpdate ->
            setLibraryData(mediaReadUpdate, data)
        }
    }

    /**
     * Share the current media
     */
    private suspend fun share() {
        // Without loaded or previous data nothing is shared. Each branch emits a Share event
        // containing the localized text followed by a space and the link.
        val media = state.data.currentOrPrevious()?.media ?: return
        when (media) {
            is Media.AbstractMedia -> {
                val title = media.abstractDetail.title
                // Books share the deep link of their abstract, not one of their own.
                val link = getAbstractDeepLinkUseCase(media.abstractDetail.id)
                val startSharing = context.getString(
                    R.string.COMMON_abstract_share,
                    title
                ) + " $link"
                events.emit(MediaReadEvent.Share(startSharing).toUIEvent())
            }
            is Media.BookMedia -> {
                val title = media.abstract.title
                val link = getAbstractDeepLinkUseCase(media.abstract.id)
                val startSharing = context.getString(
                    R.string.COMMON_abstract_share,
                    title
                ) + " $link"
                events.emit(MediaReadEvent.Share(startSharing).toUIEvent())
            }
            is Media.ArticleMedia -> {
                val titleEpisode = media.article.titleEpisode
                val link = getArticleDeepLinkUseCase(media.article.id)
                val startSharing = context.getString(
                    R.string.COMMON_article_share,
                    titleEpisode
                ) + " $link"
                events.emit(MediaReadEvent.Share(startSharing).toUIEvent())
            }
            is Media.TheUpdateMedia -> {
                // Update news is shared with the source URL stored by setSourceUrl. If none is
                // stored, no event is emitted.
                val url = state.sourceUrl
                if (url == null) return
                val startSharing = context.getString(R.string.MEDIA_READ_the_update_source_share) + " $url"
                events.emit(MediaReadEvent.Share(startSharing).toUIEvent())
            }
        }
    }

    private suspend fun setSourceUrl(url: String) {
        // Uses let instead of ?.let, so a missing readUrl is compared directly against url. For
        // example, readUrl "a" with url "a" stores null, while readUrl "a" with url "b", or a null
        // readUrl, stores url.
        val sourceUrl = state.data.dataOrNull()?.media?.readUrl.let { readUrl ->
            if (readUrl == url) null else url
        }
        emit {
            setSourceUrlValue(it, sourceUrl)
        }
    }

    private suspend fun toggleFullScreen() {
        emit(ToggleFullScreenLambda())
    }

    private suspend fun showStickyBottom(showStickyBottom: Boolean) {
        emit { showStickyBottomValue(it, showStickyBottom) }
    }

    private suspend fun valueBook(openValueScreen: Boolean) {
        emit(ValueBookUpdate(openValueScreen))
    }

    private suspend fun listen() {
        // Access for abstracts, articles and books comes from the audio use case. Update news is
        // decided locally, granted when it has a sound URL and missing otherwise.
        val issuePublished = state.data.dataOrNull()?.media ?: return
        val access = when (issuePublished) {
            is Media.AbstractMedia -> getAudioAccessUseCase(
                audio = issuePublished.abstractDetail.audio,
                mediaId = MediaId.Abstract(issuePublished.abstractDetail.id)
            )
            is Media.ArticleMedia -> getAudioAccessUseCase(
                audio = issuePublished.article.audio,
                mediaId = MediaId.Article(issuePublished.article.id)
            )
            is Media.BookMedia -> getAudioAccessUseCase(
                audio = issuePublished.book.audio,
                mediaId = MediaId.Book(issuePublished.abstract.id, issuePublished.book.id)
            )
            is Media.TheUpdateMedia -> if (issuePublished.update.soundUrl != null) {
                MediaAccess.Granted
            } else {
                MediaAccess.Missing
            }
        }
        when (access) {
            // Navigation uses the view model's own argument, not one derived from the loaded
            // media.
            MediaAccess.Granted -> navigationManager.navigate(
                AppDirections.MediaAudio.destination(mediaArg = mediaArg)
            )
            MediaAccess.Missing -> events.emit(MediaReadEvent.MissingAudio.toUIEvent())
            // When a subscription is required, the freemium flow is started instead of the audio
            // screen.
            MediaAccess.RequireSubscription -> freemiumNavigationManagerUseCase()
        }
    }

    private suspend fun logScreenViewed() {
        logScreenUseCase(Screen.MediaRead)
        // Articles and update news have their own events. Every other argument kind, including
        // abstracts and books, logs the abstract-read event.
        when (val mediaArg = mediaArg) {
            is MediaArg.Article -> logAnalyticsEventUseCase(
                event = AnalyticsEvent.ArticleMediaReadViewed,
                provider = arrayOf(EAnalyticsProvider.ALL),
            )
            is MediaArg.TheUpdate -> logAnalyticsEventUseCase(
                event = AnalyticsEvent.TheUpdateNewsViewed,
                provider = arrayOf(EAnalyticsProvider.ALL),
            )
            else -> logAnalyticsEventUseCase(
                event = AnalyticsEvent.AbstractReadViewed,
                provider = arrayOf(EAnalyticsProvider.ALL),
            )
        }
    }

    private suspend fun registerCurrentMediaPlayed() {
        // Suspends for as long as the current-media flow keeps emitting and passes each value to a
        // collector that holds this view model.
        getCurrentMediaUpdatesUseCase().collect(CurrentMediaPlayedCollector(this))
    }

    private suspend fun webPage(url: String) {
        navigationManager.navigate(AppDirections.Web.destination(url = url))
    }

    private suspend fun toggleToastGamification(skillWithMatch: List<Skill>) {
        // The toast state is set right away, and start then waits for the state's initial delay
        // before the next step.
        emit(ToggleToastGamificationLambda(skillWithMatch))
        start()
    }

    private suspend fun start() {
        // The delay is read from state when start runs, and since this runs in a launched
        // coroutine, other actions proceed during the wait.
        delay(state.initialDelay)
        emit(StartLambda())
    }

    private suspend fun closePageGamification() {
        emit { it.closePageGamificationState() }
    }

    private suspend fun updateVisibilityToastSkill(visible: Boolean, withDelay: Boolean) {
        if (withDelay) {
            // With a delay requested, the visibility change is applied only after the toast
            // duration currently held in state.
            delay(state.toastDuration)
        }
        emit(UpdateVisibilityToastSkillLambda(visible))
    }

}
