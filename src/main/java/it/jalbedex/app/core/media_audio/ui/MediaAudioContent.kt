/*
 * Draws one media's page as three sibling layers, emitted in order: a full-size lazy list with the
 * body, then a column holding the status-bar spacer and a transparent top bar, then a bottom bar.
 * The class works as a composable function of Media. Callbacks, player state and feedback are
 * fixed when it is built, while the media arrives with each call and is passed to every layer. It
 * must be invoked inside the box that owns boxScope, because the bottom bar takes its alignment
 * from that scope.
 */
package it.jalbedex.app.core.media_audio.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import it.jalbedex.app.common.compose.statusbar.StatusBarSpacer
import it.jalbedex.app.common.compose.topappbar.JalbeDexTopAppBar
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.core.media_audio.data.MediaAudioState
import it.jalbedex.app.entity.feedback.Feedback
import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.speed.Speed
import it.jalbedex.app.entity.theupdate.TheUpdate
import it.jalbedex.app.player.controller.PlayerState

/**
 * Page content for a media: the scrollable body, the top bar drawn over it
 * and the bottom bar aligned to the bottom of the surrounding box.
 */
internal class MediaAudioContent(
    private val state: MediaAudioState,
    private val width: Float,
    private val openAbstract: (String) -> Unit,
    private val openArticle: (String) -> Unit,
    private val playerState: PlayerState,
    private val play: () -> Unit,
    private val pause: () -> Unit,
    private val loadMedia: (Media, Long) -> Unit,
    private val seekTo: (Float) -> Unit,
    private val fastForward: () -> Unit,
    private val onSpeedClicked: (Speed) -> Unit,
    private val rewind: () -> Unit,
    private val onOpenSpeedClicked: () -> Unit,
    private val openPlayList: () -> Unit,
    private val closeBottomSheet: () -> Unit,
    private val feedback: Feedback,
    private val onFeedback: (Feedback, Boolean) -> Unit,
    private val onBack: () -> Unit,
    private val boxScope: BoxWithConstraintsScope,
    private val slideOutRight: MutableState<Boolean>,
    private val onAutoplayChanged: (Boolean) -> Unit,
    private val onNextMediasRetry: () -> Unit,
    private val onDotsClicked: (String, String) -> Unit,
    private val onDotsTheUpdateClicked: (TheUpdate) -> Unit,
    private val onReadClicked: () -> Unit
) : @Composable (Media) -> Unit {

    /**
     * Emits its three layers without a wrapping layout, so their placement depends on the caller's
     * parent. Inside a box, each later sibling is drawn above the earlier ones.
     */
    @Composable
    override fun invoke(media: Media) {
        // Remembered so the scroll position survives recomposition of this page.
        val listState = rememberLazyListState()
        // The transparent background lets whatever the caller draws behind the page show through.
        LazyColumn(
            Modifier
                .fillMaxSize()
                .background(Color.Transparent),
            state = listState
        ) {
            // The whole body is a single item, so the lazy list works only as a scroll container
            // and does not compose rows lazily.
            item {
                // Builds the body object and calls Content on it at once, forwarding every player
                // control and feedback callback unchanged.
                MediaAudioItemContent(
                    state = state,
                    feedback = feedback,
                    width = width,
                    media = media,
                    openAbstract = openAbstract,
                    openArticle = openArticle,
                    playerState = playerState,
                    play = play,
                    pause = pause,
                    loadMedia = loadMedia,
                    seekTo = seekTo,
                    fastForward = fastForward,
                    onSpeedClicked = onSpeedClicked,
                    rewind = rewind,
                    onOpenSpeedClicked = onOpenSpeedClicked,
                    openPlayList = openPlayList,
                    closeBottomSheet = closeBottomSheet,
                    slideOutRight = slideOutRight,
                    onFeedback = onFeedback,
                    onBack = onBack,
                ).Content()
            }
        }
        // The column fills the page, but only its first children take space at the top. It has no
        // background, so the list beneath stays visible.
        Column(
            modifier = Modifier.fillMaxSize(),
        ) {
            // Pushes the top bar below the status bar.
            StatusBarSpacer()
            // The bar has a transparent background and uses backgroundFirst as its content color.
            // The end padding of 16.dp keeps the row off the right edge, while the start stays
            // flush. Navigation reuses onBack, the same callback handed to the body.
            JalbeDexTopAppBar(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 0.dp, top = 0.dp, end = 16.dp, bottom = 0.dp),
                backgroundColor = Color.Transparent,
                contentColor = MaterialTheme.colors.backgroundFirst,
                onNavigationClicked = onBack,
                content = {
                    MediaAudioRowContent(
                        media,
                        playerState,
                        onAutoplayChanged,
                        onNextMediasRetry,
                        onDotsClicked,
                        onDotsTheUpdateClicked
                    )()
                }
            )
        }
        // with(boxScope) is needed because align only exists in a box scope. This ties the
        // instance to the box whose scope was passed in.
        Box(modifier = with(boxScope) {
            Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
        }
        ) {
            // Receives the same feedback and onFeedback as the body, so both show and change one
            // shared feedback value.
            MediaAudioBottomBar(
                media,
                onFeedbackChange = onFeedback,
                onReadClick = onReadClicked,
                feedback = feedback,
            )
        }
    }
}
