/*
 * Builds the Compose reading screen for a loaded media item and connects it to MediaReadViewModel.
 * The public MediaRead collects the view model's state, sends start-up actions, routes view model
 * events to MediaReadEventHandler, and turns every UI callback into a dispatched MediaReadAction.
 * The private overload handles back presses, picks the theme, wraps the reader in LoadingError and
 * stacks the contents panel, the note panel, the gamification toast and the gamification page as
 * overlays. The internal overload and the two panel composables choose what to draw from the Media
 * subtype. All of them read the pager from MediaReadState.pagerState and cast it to PagerState, so
 * that value must be a PagerState whenever data is shown.
 */
package it.jalbedex.app.mediaread.ui

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import it.jalbedex.app.common.compose.lazydata.LoadingError
import it.jalbedex.app.common.compose.statusbar.StatusBarTransparent
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.unwrapEvent
import it.jalbedex.app.entity.feedback.Feedback
import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.skill.Skill
import it.jalbedex.app.mediaread.data.MediaReadAction
import it.jalbedex.app.mediaread.data.MediaReadData
import it.jalbedex.app.mediaread.data.MediaReadState
import it.jalbedex.app.mediaread.data.MediaReadViewModel
import it.jalbedex.app.mediaread.ui.contents.MediaContents
import it.jalbedex.app.mediaread.ui.note.Note
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

/**
 * Stateful entry point. It is the only part that talks to the view model; everything below it
 * receives plain state and lambdas.
 */
@Composable
fun MediaRead(viewModel: MediaReadViewModel) {
    // The State holder is kept as well as its delegated value because the event handler receives
    // the holder and can read the newest state when an event arrives, not a copy captured at
    // launch.
    val stateHolder = viewModel.stateFlow.collectAsState()
    val state by stateHolder
    val context = LocalContext.current

    // The constant key makes this run once each time the screen enters composition, not on every
    // state change. UpdatePager is sent only when data is already loaded at that moment, for
    // example when the screen is composed again over existing data. ScreenViewed is sent on every
    // such entry, after any UpdatePager.
    LaunchedEffect("media_read") {
        if (state.data is LazyData.Data) {
            viewModel.dispatch(MediaReadAction.UpdatePager)
        }
        viewModel.dispatch(MediaReadAction.ScreenViewed)
    }
    // Keyed on the view model, so collection restarts only when a different instance is passed. A
    // new MediaReadEventHandler is built for each event with the current context and the shared
    // state holder. collect() suspends until the effect leaves composition.
    LaunchedEffect(viewModel) {
        viewModel.eventsFlow.unwrapEvent("media_read")
            .onEach { MediaReadEventHandler(context, stateHolder)(it) }
            .collect()
    }
    // Each lambda maps one UI callback to exactly one action with its arguments passed through. No
    // decision is made here, so behaviour changes belong in the view model.
    MediaRead(
        state = state,
        onGetMedia = { viewModel.dispatch(MediaReadAction.GetMedia) },
        onClose = { viewModel.dispatch(MediaReadAction.Close) },
        onToggleReadSettings = { viewModel.dispatch(MediaReadAction.ToggleReadSettings) },
        onFontSize = { viewModel.dispatch(MediaReadAction.SetFontSize(it)) },
        onSelectFontSize = { viewModel.dispatch(MediaReadAction.SelectFontSize) },
        onSelectLightTheme = { viewModel.dispatch(MediaReadAction.SelectLightTheme) },
        onSelectDarkTheme = { viewModel.dispatch(MediaReadAction.SelectDarkTheme) },
        onSetFeedback = { feedback, isDislike ->
            viewModel.dispatch(MediaReadAction.SetFeedback(feedback, isDislike)) },
        onShare = { viewModel.dispatch(MediaReadAction.Share) },
        onPageSelected = { viewModel.dispatch(MediaReadAction.PageSelected(it)) },
        onToggleLibrary = { viewModel.dispatch(MediaReadAction.ToggleLibrary) },
        onContentsClicked = { viewModel.dispatch(MediaReadAction.ToggleContents) },
        onContentSelected = { viewModel.dispatch(MediaReadAction.SelectContent) },
        onNoteClicked = { viewModel.dispatch(MediaReadAction.ToggleNote) },
        onNoteSaveClicked = { viewModel.dispatch(MediaReadAction.SaveNote(it)) },
        onListenClicked = { viewModel.dispatch(MediaReadAction.Listen) },
        onSourceUrlClicked = { viewModel.dispatch(MediaReadAction.SetSourceUrl(it)) },
        onToggleFullScreen = { viewModel.dispatch(MediaReadAction.ToggleFullScreen) },
        onValueBook = { viewModel.dispatch(MediaReadAction.ValueBook(it)) },
        onShowStickyBottom = { viewModel.dispatch(MediaReadAction.ShowStickyBottom(it))},
        onUpdateVisibilityToastSkill = { visible, skip ->
            viewModel.dispatch(MediaReadAction.UpdateVisibilityToastSkill(visible, skip)) },
        onToggleGamification = { viewModel.dispatch(MediaReadAction.ToggleToastGamification(it)) },
        onClosePageGamification = { viewModel.dispatch(MediaReadAction.ClosePageGamification) },
        launchUrl = { viewModel.dispatch(MediaReadAction.WebPage(it)) },
    )
}

/**
 * Stateless layer. It decides what is on screen from MediaReadState alone, which keeps it free of
 * the view model.
 */
@Composable
private fun MediaRead(
    state: MediaReadState,
    onGetMedia: () -> Unit,
    onClose: () -> Unit,
    onToggleReadSettings: () -> Unit,
    onFontSize: (Float) -> Unit,
    onSelectFontSize: () -> Unit,
    onSelectLightTheme: () -> Unit,
    onSelectDarkTheme: () -> Unit,
    onSetFeedback: (Feedback, Boolean) -> Unit,
    onShare: () -> Unit,
    onPageSelected: (Int) -> Unit,
    onToggleLibrary: () -> Unit,
    onContentsClicked: () -> Unit,
    onContentSelected: () -> Unit,
    onNoteClicked: () -> Unit,
    onNoteSaveClicked: (String) -> Unit,
    onListenClicked: () -> Unit,
    onSourceUrlClicked: (String) -> Unit,
    onToggleFullScreen: () -> Unit,
    onValueBook: (Boolean) -> Unit,
    onShowStickyBottom: (Boolean) -> Unit,
    onUpdateVisibilityToastSkill:  (Boolean,Boolean) -> Unit,
    onToggleGamification:  (List<Skill>) -> Unit,
    onClosePageGamification:  () -> Unit,
    launchUrl: (String) -> Unit = {},
) {
    // Back closes the open panel with the highest priority: read settings, then contents, then
    // note. The screen closes only when none of them is open. Example: with settings and note both
    // open, the first back hides settings and the second hides the note.
    BackHandler(enabled = true, onBack = { when {
        state.readSettingsPanel -> onToggleReadSettings()
        state.contentsPanel -> onContentsClicked()
        state.notePanel -> onNoteClicked()
        else -> onClose()
    } })

    // Status bar height in dp, read once here and passed only to the gamification page.
    val statusBarHeight = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    // May be null, as the safe calls below show; it is used only to pick the theme before the data
    // wrapper is unpacked.
    val mediaReadData = state.data.currentOrPrevious()
    // The stored dark-theme setting is inverted to get a light flag. With no data or no setting,
    // the system default from isLight() is used. Example: darkTheme = true gives isLightTheme =
    // false, so JalbeDexTheme gets darkTheme = true.
    val isLightTheme = mediaReadData?.readSettings?.darkTheme?.let { !it } ?: isLight()
    JalbeDexTheme(darkTheme = !isLightTheme) {
        StatusBarTransparent()
        // LoadingError receives the whole LazyData and calls the content lambda with the unwrapped
        // data; its retry button sends GetMedia again.
        LoadingError(
            data = state.data,
            modifier = Modifier
                .fillMaxSize()
                .background(color = MaterialTheme.colors.background)
                .navigationBarsPadding()
                .imePadding(),
            onRetryClicked = onGetMedia,
        ) { data ->
            MediaRead(
                state = state,
                data = data,
                onBack = onClose,
                onReadSettingsClick = onToggleReadSettings,
                onFontSizeChange = onFontSize,
                onSelectFontSize = onSelectFontSize,
                onSelectLightTheme = onSelectLightTheme,
                onSelectDarkTheme = onSelectDarkTheme,
                onSetFeedback = onSetFeedback,
                onShare = onShare,
                onPageSelected = onPageSelected,
                onToggleLibrary = onToggleLibrary,
                onContentsClicked = onContentsClicked,
                onListenClicked = onListenClicked,
                onSourceUrlClicked = onSourceUrlClicked,
                onToggleFullScreen = onToggleFullScreen,
                onValueBook = onValueBook,
                onShowStickyBottom = onShowStickyBottom,
                launchUrl = launchUrl
            )
            // Contents panel overlay. It needs the same PagerState as the reader so that picking a
            // chapter and the reader refer to the same pager.
            MediaReadPageContents(
                state = state,
                data = data,
                onContentsClicked = onContentsClicked,
                onContentSelected = onContentSelected,
                pagerState = state.pagerState as PagerState,
            )
            // Note panel overlay, shown and hidden by state.notePanel.
            MediaReadPageNote(
                state = state,
                data = data,
                onNoteClicked = onNoteClicked,
                onNoteSaveClicked = onNoteSaveClicked,
            )
        }

        /*Gamification*/
        val visibleToastSkill = state.toastVisible && state.firstCompleted
        // The gamification values are read with currentOrPrevious and may be null. Only skills
        // gets a default, an empty list, before it reaches the toast.
        val matchList = state.matchList.currentOrPrevious()
        val xpxBook = state.xpXBook.currentOrPrevious()
        val skills = state.skills.currentOrPrevious()

        // The toast shows only when toastVisible and firstCompleted are both true. It fades over
        // 500 ms while sliding 100 px from below its final position, and leaves the same way.
        AnimatedVisibility(
            visible = visibleToastSkill,
            enter = fadeIn(
                animationSpec = tween(500.toInt())
            ) + slideInVertically(
                animationSpec = tween(500),
                initialOffsetY = { 100 }),
            exit = fadeOut(
                animationSpec = tween(500)
            ) + slideOutVertically(
                animationSpec = tween(500),
                targetOffsetY = { 100 }),
            content = { MediaReadToastContent(
                state,
                matchList,
                xpxBook,
                onUpdateVisibilityToastSkill,
                skills.orEmpty(),
                onToggleGamification,
            ) },

        )

        // Inputs for the gamification page. They are passed on as they are, nullable, together
        // with the shared xpxBook value.
        val levelList = state.levelsSkill.currentOrPrevious()
        val skillListStart = state.skillWithMatch.currentOrPrevious()
        // The page slides in from one full height below over 400 ms (the lambda receives the
        // content height) and slides back down the same way when showPageGamification turns false.
        AnimatedVisibility(
            visible = state.showPageGamification,
            enter = slideInVertically(
                animationSpec = tween(400.toInt()),
                initialOffsetY = { it }),
            exit = slideOutVertically(
                animationSpec = tween(400),
                targetOffsetY = { it }),
            content = {
                MediaReadGiftContent(
                    levelList,
                    skillListStart,
                    xpxBook,
                    onClosePageGamification,
                    statusBarHeight,
                    state
                ) },
        )
    }
}

/**
 * Draws the reader for one loaded item. The Box fills the screen so that a tap anywhere the
 * children do not consume toggles full screen, with no ripple because indication is null.
 */
@Composable
internal fun MediaRead(
    state: MediaReadState, data: MediaReadData,
    onBack: () -> Unit,
    onReadSettingsClick: () -> Unit,
    onFontSizeChange: (Float) -> Unit,
    onSelectFontSize: () -> Unit,
    onSelectLightTheme: () -> Unit,
    onSelectDarkTheme: () -> Unit,
    onSetFeedback: (Feedback, Boolean) -> Unit,
    onShare: () -> Unit,
    onPageSelected: (Int) -> Unit,
    onToggleLibrary: () -> Unit,
    onContentsClicked: () -> Unit,
    onListenClicked: () -> Unit,
    onSourceUrlClicked: (String) -> Unit,
    onToggleFullScreen: () -> Unit,
    onValueBook: (Boolean) -> Unit,
    onShowStickyBottom: (Boolean) -> Unit,
    launchUrl: (String) -> Unit = {},
    ) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = MaterialTheme.colors.background)
            .clickable(indication = null, interactionSource = remember { MutableInteractionSource() }) {
                // Only toggles the flag; the children read state.fullScreen to show or hide their
                // controls.
                onToggleFullScreen()
            },
        contentAlignment = Alignment.TopStart,
    ) {
        // The Media subtype chooses the layout. Abstracts, books and articles share Chapters and
        // differ only in where the chapters and feedback come from; updates use their own page.
        when (val media = data.media) {
            is Media.AbstractMedia -> {
                // For an abstract, chapters and feedback both come from abstractDetail.
                // showControls is fed from state.fullScreen and showChapterList from the
                // needReadTutorial setting.
                Chapters(
                    state = state,
                    media = media,
                    pagerState = state.pagerState as PagerState,
                    chapters = media.abstractDetail.chapters,
                    showControls = state.fullScreen,
                    showChapterList = data.readSettings.needReadTutorial,
                    fontSize = data.readSettings.fontSize,
                    fontRange = state.fontRange,
                    onFontSizeChanged = onFontSizeChange,
                    onFontSizeSelected = onSelectFontSize,
                    feedback = media.abstractDetail.like,
                    readSettings = state.readSettingsPanel,
                    darkTheme = data.readSettings.darkTheme,
                    onDarkThemeClicked = onSelectDarkTheme,
                    onLightThemeClicked = onSelectLightTheme,
                    onLibraryClicked = onToggleLibrary,
                    onContentsClicked = onContentsClicked,
                    onFeedback = onSetFeedback,
                    onAudioClicked = onListenClicked,
                    onBack = onBack,
                    onPageSelected = onPageSelected,
                    onSettingsClicked = onReadSettingsClick,
                    onToggleFullScreen = onToggleFullScreen,
                    showFeedbackScreen = onValueBook,
                    showStickyBottom = onShowStickyBottom,
                )
            }
            is Media.BookMedia -> {
                // For a book, the chapters come from book while the feedback comes from the
                // abstract attached to it.
                Chapters(
                    state = state,
                    media = media,
                    pagerState = state.pagerState as PagerState,
                    chapters = media.book.chapters,
                    showControls = state.fullScreen,
                    showChapterList = data.readSettings.needReadTutorial,
                    fontSize = data.readSettings.fontSize,
                    fontRange = state.fontRange,
                    onFontSizeChanged = onFontSizeChange,
                    onFontSizeSelected = onSelectFontSize,
                    feedback = media.abstract.like,
                    readSettings = state.readSettingsPanel,
                    darkTheme = data.readSettings.darkTheme,
                    onDarkThemeClicked = onSelectDarkTheme,
                    onLightThemeClicked = onSelectLightTheme,
                    onLibraryClicked = onToggleLibrary,
                    onContentsClicked = onContentsClicked,
                    onFeedback = onSetFeedback,
                    onAudioClicked = onListenClicked,
                    onBack = onBack,
                    onPageSelected = onPageSelected,
                    onSettingsClicked = onReadSettingsClick,
                    onToggleFullScreen = onToggleFullScreen,
                    showFeedbackScreen = onValueBook,
                    showStickyBottom = onShowStickyBottom,
                )
            }
            is Media.TheUpdateMedia -> {
                // Audio is offered only when the update has a non-null soundUrl. A missing
                // sourceUrl becomes an empty subtitle, and web links go out through launchUrl as
                // WebPage actions.
                TheUpdatePage(
                    theUpdateDetail = media.update,
                    hasAudio = media.update.soundUrl != null,
                    subtitle = state.sourceUrl.orEmpty(),
                    readSettings = state.readSettingsPanel,
                    fontSize = data.readSettings.fontSize,
                    fontRange = state.fontRange,
                    darkTheme = data.readSettings.darkTheme,
                    onFontSizeChanged = onFontSizeChange,
                    onFontSizeSelected = onSelectFontSize,
                    onLightThemeClicked = onSelectLightTheme,
                    onDarkThemeClicked = onSelectDarkTheme,
                    onAudio = onListenClicked,
                    onBack = onBack,
                    fullScreen = state.fullScreen,
                    onToggleFullScreen = onToggleFullScreen,
                    openWebPage = launchUrl,
                    onSettingsClicked = onReadSettingsClick,
                )
            }
            is Media.ArticleMedia -> {
                // For an article, chapters and feedback both come from article; everything else
                // matches the other Chapters calls.
                Chapters(
                    state = state,
                    media = media,
                    pagerState = state.pagerState as PagerState,
                    chapters = media.article.chapters,
                    showControls = state.fullScreen,
                    showChapterList = data.readSettings.needReadTutorial,
                    fontSize = data.readSettings.fontSize,
                    fontRange = state.fontRange,
                    onFontSizeChanged = onFontSizeChange,
                    onFontSizeSelected = onSelectFontSize,
                    feedback = media.article.feedback,
                    readSettings = state.readSettingsPanel,
                    darkTheme = data.readSettings.darkTheme,
                    onDarkThemeClicked = onSelectDarkTheme,
                    onLightThemeClicked = onSelectLightTheme,
                    onLibraryClicked = onToggleLibrary,
                    onContentsClicked = onContentsClicked,
                    onFeedback = onSetFeedback,
                    onAudioClicked = onListenClicked,
                    onBack = onBack,
                    onPageSelected = onPageSelected,
                    onSettingsClicked = onReadSettingsClick,
                    onToggleFullScreen = onToggleFullScreen,
                    showFeedbackScreen = onValueBook,
                    showStickyBottom = onShowStickyBottom,
                )
            }
        }
    }
}

/**
 * Table of contents overlay. It stays in composition only while state.contentsPanel is true, apart
 * from its exit animation.
 */
@Composable
internal fun MediaReadPageContents(
    state: MediaReadState,
    data: MediaReadData,
    onContentsClicked: () -> Unit,
    onContentSelected: () -> Unit,
    pagerState: PagerState,
) {
    // Slides up from one full height below over 400 ms. For TheUpdateMedia the content is empty,
    // so the panel shows nothing even if contentsPanel is true.
    AnimatedVisibility(
        modifier = Modifier.fillMaxSize(),
        visible = state.contentsPanel,
        enter = slideInVertically(animationSpec = tween(400), initialOffsetY = { it }),
        exit = slideOutVertically(animationSpec = tween(400), targetOffsetY = { it }),
        content = {
            when (val media = data.media) {
                is Media.AbstractMedia -> MediaContents(
                    title = media.abstractDetail.title,
                    chapters = media.abstractDetail.chapters,
                    pagerState = state.pagerState as PagerState,
                    onBackClick = onContentsClicked,
                    onContentClicked = onContentSelected,
                )
                is Media.BookMedia -> MediaContents(
                    title = media.abstract.title,
                    chapters = media.book.chapters,
                    pagerState = state.pagerState as PagerState,
                    onBackClick = onContentsClicked,
                    onContentClicked = onContentSelected,
                )
                is Media.ArticleMedia -> MediaContents(
                    title = media.article.titleEpisode,
                    chapters = media.article.chapters,
                    pagerState = state.pagerState as PagerState,
                    onBackClick = onContentsClicked,
                    onContentClicked = onContentSelected,
                )
                is Media.TheUpdateMedia -> { /* Not visible */ }
            }
        }
    )
}

/**
 * Note overlay for the current item. It shows the saved note and state.noteSave and reports close
 * and save back to the caller.
 */
@Composable
internal fun MediaReadPageNote(
    state: MediaReadState,
    data: MediaReadData,
    onNoteClicked: () -> Unit,
    onNoteSaveClicked: (String) -> Unit,
) {
    // Uses the same 400 ms full-height slide as the contents panel. Only abstracts and books draw
    // a Note; for updates and articles the panel is empty.
    AnimatedVisibility(
        modifier = Modifier.fillMaxSize(),
        visible = state.notePanel,
        enter = slideInVertically(animationSpec = tween(400), initialOffsetY = { it }),
        exit = slideOutVertically(animationSpec = tween(400), targetOffsetY = { it }),
        content = {
            when (val media = data.media) {
                is Media.AbstractMedia -> Note(
                    note = media.abstractDetail.note,
                    noteSave = state.noteSave,
                    onClose = onNoteClicked,
                    onSave = onNoteSaveClicked,
                )
                is Media.BookMedia -> Note(
                    note = media.abstract.note,
                    noteSave = state.noteSave,
                    onClose = onNoteClicked,
                    onSave = onNoteSaveClicked,
                )
                is Media.TheUpdateMedia -> {  }
                is Media.ArticleMedia -> {  }
            }
        },
    )
}
