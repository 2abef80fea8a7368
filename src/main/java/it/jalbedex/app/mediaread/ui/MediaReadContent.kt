/*
 * Lays out the media reading screen by passing one MediaReadState and the callbacks given at
 * construction down to three child composables. Each call of invoke supplies new MediaReadData, so
 * one instance can redraw as the data changes while state and handlers stay fixed. Below a status
 * bar spacer, the children share one full-size Box, so they overlap and later ones draw on top. No
 * callback is wrapped or filtered here; each is passed through unchanged.
 */
package it.jalbedex.app.mediaread.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import it.jalbedex.app.common.compose.statusbar.StatusBarSpacer
import it.jalbedex.app.entity.feedback.Feedback
import it.jalbedex.app.mediaread.data.MediaReadData
import it.jalbedex.app.mediaread.data.MediaReadState

/**
 * Callbacks are grouped by where they go: all but the last three go to MediaRead,
 * onContentSelected goes only to the contents panel, and the two note handlers go only to the note
 * panel. onContentsClicked goes to both MediaRead and the contents panel.
 */
class MediaReadContent(
    private val state: MediaReadState,
    private val onBack: () -> Unit,
    private val onSettingsClicked: () -> Unit,
    private val onFontSizeChanged: (Float) -> Unit,
    private val onFontSizeSelected: () -> Unit,
    private val onLightThemeClicked: () -> Unit,
    private val onDarkThemeClicked: () -> Unit,
    private val onFeedback: (Feedback, Boolean) -> Unit,
    private val onShareClicked: () -> Unit,
    private val onPageSelected: (Int) -> Unit,
    private val onLibraryClicked: () -> Unit,
    private val onContentsClicked: () -> Unit,
    private val onAudioClicked: () -> Unit,
    private val onPageLoaded: (String) -> Unit,
    private val onToggleFullScreen: () -> Unit,
    private val showFeedbackScreen: (Boolean) -> Unit,
    private val showStickyBottom: (Boolean) -> Unit,
    private val openWebPage: (String) -> Unit,
    private val onContentSelected: () -> Unit,
    private val onNoteClicked: () -> Unit,
    private val onNoteSaveClicked: (String) -> Unit,
) {

    /**
     * The operator form lets callers render with content(data), as if the instance were a
     * composable function.
     */
    @Composable
    operator fun invoke(data: MediaReadData) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = MaterialTheme.colors.background),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Takes up the status bar height first, so the Box below starts under it.
            StatusBarSpacer()
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart,
            ) {
                // Drawn first, so it sits beneath the contents and note panels in the Box's
                // stacking order.
                MediaRead(
                    state = state,
                    data = data,
                    onBack = onBack,
                    onSettingsClicked = onSettingsClicked,
                    onFontSizeChanged = onFontSizeChanged,
                    onFontSizeSelected = onFontSizeSelected,
                    onLightThemeClicked = onLightThemeClicked,
                    onDarkThemeClicked = onDarkThemeClicked,
                    onFeedback = onFeedback,
                    onShareClicked = onShareClicked,
                    onPageSelected = onPageSelected,
                    onLibraryClicked = onLibraryClicked,
                    onContentsClicked = onContentsClicked,
                    onAudioClicked = onAudioClicked,
                    onPageLoaded = onPageLoaded,
                    onToggleFullScreen = onToggleFullScreen,
                    showFeedbackScreen = showFeedbackScreen,
                    showStickyBottom = showStickyBottom,
                    openWebPage = openWebPage,
                )
                // The pager state is passed by position as the last argument, taken from the same
                // state object.
                MediaReadPageContents(
                    state = state,
                    data = data,
                    onContentsClicked = onContentsClicked,
                    onContentSelected = onContentSelected,
                    state.pagerState,
                )
                MediaReadPageNote(
                    state = state,
                    data = data,
                    onNoteClicked = onNoteClicked,
                    onNoteSaveClicked = onNoteSaveClicked,
                )
            }
        }
    }
}
