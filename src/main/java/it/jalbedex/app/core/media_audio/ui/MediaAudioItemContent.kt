/*
 * Draws the audio player page from a state object, the current feedback and a set of player
 * callbacks that the class only forwards. Content layers a two-part backdrop, a themed band over a
 * filler, under a full-size ConstraintLayout filled by MediaAudioConstraintLayoutContent, which
 * gets the player callbacks. A feedback panel, MediaAudioVisibilityContent, is emitted after that
 * Box and receives onFeedback and onBack. slideOutRight is state shared with that panel, and its
 * value sets the direction of the panel's exit slide.
 */
package it.jalbedex.app.core.media_audio.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.blackDark96
import it.jalbedex.app.common.theme.secondaryVioletLight
import it.jalbedex.app.core.media_audio.data.MediaAudioState
import it.jalbedex.app.entity.feedback.Feedback
import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.speed.Speed
import it.jalbedex.app.player.controller.PlayerState

/**
 * The body of the player page: the themed header band, the cover with the player controls, and
 * the feedback panel once the audio has completed.
 */
class MediaAudioItemContent(
    private val state: MediaAudioState,

    private val feedback: Feedback,
    private val width: Float,
    private val media: Media,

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
    private val slideOutRight: MutableState<Boolean>,
    private val onFeedback: (Feedback, isAudio: Boolean) -> Unit,
    private val onBack: () -> Unit,
) {
    @Composable
    fun Content() {
        // Box children are drawn in order, so the backdrop Column is painted first and the player
        // layout is drawn over it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colors.background),
            contentAlignment = Alignment.TopStart
        ) {
            // The column only paints the backdrop and holds no interactive content.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colors.background),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The band is 230 dp tall, with secondaryVioletLight when isLight() is true and
                // blackDark96 otherwise.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(230.dp)
                        .background(
                            if (isLight())
                                secondaryVioletLight
                            else
                                blackDark96
                        )
                )
                // weight(1f) gives this filler the height left after the band, e.g. 800 dp of
                // height leaves 570 dp.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .background(MaterialTheme.colors.background),
                )
            }

            Box(
                modifier = Modifier
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                ConstraintLayout(modifier = Modifier.fillMaxSize()) {
                    // width is read as a dp count, so 360f becomes 360.dp; feedback, onFeedback,
                    // slideOutRight and onBack are not passed here.
                    MediaAudioConstraintLayoutContent(
                        state,
                        width.dp,
                        media,
                        openAbstract,
                        openArticle,
                        playerState,
                        play,
                        pause,
                        loadMedia,
                        seekTo,
                        fastForward,
                        onSpeedClicked,
                        rewind,
                        onOpenSpeedClicked,
                        openPlayList,
                        closeBottomSheet,
                    )
                }
            }
        }

        // The panel appears only after the audio completes and while no feedback has been given,
        // so any Feedback other than Empty hides it.
        val visible = state.audioCompleted && feedback is Feedback.Empty
        // Entry slides in from a full width to the right over 700 ms; exit waits 2000 ms, then
        // moves away in 10 ms, leftward when slideOutRight is true and rightward otherwise.
        AnimatedVisibility(
            visible = visible,
            enter = slideInHorizontally(animationSpec = tween(700), initialOffsetX = { it }),
            exit = slideOutHorizontally(
                animationSpec = tween(
                    durationMillis = 10,
                    delayMillis = 2000
                ), targetOffsetX = { if (slideOutRight.value) -it else it }
            )
        ) {
            // The panel shares slideOutRight with the exit lambda above, so a value it sets before
            // feedback changes decides the slide direction.
            with(MediaAudioVisibilityContent(media, onFeedback, slideOutRight, onBack)) { Content() }
        }
    }
}
