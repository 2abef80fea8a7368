/*
 * Builds the audio media screen. The public MediaAudio reads the view model state and the shared
 * player state, runs the side effects, and turns each UI callback into either a MediaAudioAction
 * for the view model or a PlayerAction for the player controller. The private overload takes that
 * plain state and those callbacks and draws them through LoadingError and MediaAudioContent.
 * Screen-level steps such as closing, feedback, the speed panel and opening an article go to the
 * view model. Playback steps such as play, seek, speed and autoplay go to the player controller.
 * The two previews draw the private overload from mock state in the light and dark themes.
 */
package it.jalbedex.app.core.media_audio.ui

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import it.jalbedex.app.common.compose.lazydata.LoadingError
import it.jalbedex.app.common.compose.statusbar.StatusBarTransparent
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.core.media_audio.data.MediaAudioAction
import it.jalbedex.app.core.media_audio.data.MediaAudioEvent
import it.jalbedex.app.core.media_audio.data.MediaAudioState
import it.jalbedex.app.core.media_audio.data.MediaAudioViewModel
import it.jalbedex.app.entity.datatype.unwrapEvent
import it.jalbedex.app.entity.feedback.Feedback
import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.media.currentProgress
import it.jalbedex.app.entity.media.feedback
import it.jalbedex.app.entity.media.mediaId
import it.jalbedex.app.entity.media.startTime
import it.jalbedex.app.entity.progress.EProgressSource
import it.jalbedex.app.entity.speed.Speed
import it.jalbedex.app.entity.theupdate.TheUpdate
import it.jalbedex.app.player.controller.PlayerAction
import it.jalbedex.app.player.controller.PlayerControllerProvider
import it.jalbedex.app.player.controller.PlayerEvent
import it.jalbedex.app.player.controller.PlayerState
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

/**
 * Entry point that binds one MediaAudioViewModel to the player controller and hands plain lambdas
 * down to the stateless overload below.
 */
@Composable
fun MediaAudio(
    viewModel: MediaAudioViewModel,
    onDotsClicked: (String, String) -> Unit,
    onDotsTheUpdateClicked: (TheUpdate) -> Unit,
) {
    // Keeps the State object itself, not just its value, because it is passed to
    // MediaAudioPlayerEventHandler. That handler can then read the state as it is when a player
    // event arrives, rather than a copy captured when the effect started.
    val stateHolder = viewModel.stateFlow.collectAsState()
    val state by stateHolder
    val playerController = PlayerControllerProvider.current
    val playerState by playerController.stateFlow.collectAsState()
    val context = LocalContext.current

    // The constant key starts this effect once while the screen is in composition, and
    // recomposition does not restart it. ScreenViewed is dispatched first. collect() then suspends
    // for the life of the effect, so any code placed after it would never run.
    LaunchedEffect("media_audio") {
        viewModel.dispatch(MediaAudioAction.ScreenViewed)
        playerController.eventFlow
            .unwrapEvent("media_audio")
            // When the audio shown here ends, the screen moves to the next media or marks the
            // audio completed.
            .onEach { MediaAudioPlayerEventHandler(viewModel, stateHolder)(it) }
            .collect()
    }

    // Keyed on the view model, so passing a different instance cancels this collection and starts
    // a new one on the new instance's events.
    LaunchedEffect(viewModel) {
        viewModel.eventsFlow
            .unwrapEvent("media_audio")
            .onEach { MediaAudioEventHandler(context)(it) }
            .collect()
    }

    // The effect below exists only while this flag is true, and its constant key makes it run once
    // for as long as this branch stays composed.
    if (state.isFromDetailPage) {
        LaunchedEffect("media_audio_args") {
            // If the media has not loaded yet, nothing is sent to the player, but
            // RemoveFromDetailPage is still dispatched. A media that arrives later is not loaded
            // by this effect.
            val media = state.media.dataOrNull()
            // Start position: media already marked completed restarts at 0L, and any other media
            // resumes at its startTime. playerState here is the value read when the effect
            // started.
            if (media != null) {
                // the requested media is already playing: nothing to load
                if (!(playerState.isPlaying && playerState.isCurrentMedia(media.mediaId))) playerController.dispatch(
                    PlayerAction.LoadMedia(
                        media,
                        true,
                        if (media.currentProgress.completed) 0L else media.startTime
                    )
                )
            }
            // Dispatched whether or not a load was sent, so the view model is told that the
            // detail-page arrival has been handled.
            viewModel.dispatch(MediaAudioAction.RemoveFromDetailPage)
        }
    }

    // Each callback is wrapped in remember, keyed on the object it captures, so the lambda keeps
    // the same identity across recompositions. closeBottomSheet is built anew on each
    // recomposition.
    MediaAudio(
        state = state,
        playerState = playerState,
        onMediaErrorRetry = remember(viewModel) { { viewModel.dispatch(MediaAudioAction.GetMedia()) } },
        onBack = remember(viewModel) { { viewModel.dispatch(MediaAudioAction.Close) } },
        onSpeedClicked = remember(viewModel, playerController) {
            { speed ->
                viewModel.dispatch(MediaAudioAction.ToggleSpeedPanel)
                // Choosing a speed first toggles the speed panel, then sets the speed on the
                // player. The same panel toggle is used by onOpenSpeedClicked and
                // closeBottomSheet.
                playerController.dispatch(PlayerAction.SetSpeed(speed))
            }
        },
        onOpenSpeedClicked = remember(viewModel) { { viewModel.dispatch(MediaAudioAction.ToggleSpeedPanel) } },
        onFeedback = remember(viewModel) {
            { value, dismiss -> viewModel.dispatch(MediaAudioAction.SetFeedback(value, dismiss)) }
        },
        onAutoplayChanged = remember(playerController) { { playerController.dispatch(PlayerAction.SetAutoPlay(it)) } },
        onNextMediasRetry = remember(playerController) { { playerController.dispatch(PlayerAction.RefreshNextMedias) } },
        openPlayList = remember(playerController) { { playerController.dispatch(PlayerAction.OpenPlayList) } },
        onReadClicked = remember(viewModel) { { viewModel.dispatch(MediaAudioAction.Read) } },
        play = remember(playerController) { { playerController.dispatch(PlayerAction.Play) } },
        pause = remember(playerController) { { playerController.dispatch(PlayerAction.Pause) } },
        loadMedia = remember(playerController) {
            { media, startTime ->
                val dataSource = if (media is Media.TheUpdateMedia) {
                    // For a TheUpdateMedia, the media is rebuilt through nested copy calls so that
                    // only the progress source changes, set to AUDIO. The update and its other
                    // progress fields keep their values.
                    EProgressSource.AUDIO.let { source ->
                        media.copy(update = media.update.copy(currentProgress = media.update.currentProgress.copy(source = source)))
                    }
                } else {
                    // Other media kinds go to the player unchanged.
                    media
                }
                playerController.dispatch(PlayerAction.LoadMedia(dataSource, true, startTime))
            }
        },
        seekTo = remember(playerController) { { playerController.dispatch(PlayerAction.SeekToFraction(it)) } },
        fastForward = remember(playerController) { { playerController.dispatch(PlayerAction.FastForward()) } },
        rewind = remember(playerController) { { playerController.dispatch(PlayerAction.Rewind()) } },
        onDotsClicked = onDotsClicked,
        onDotsTheUpdateClicked = onDotsTheUpdateClicked,
        openAbstract = remember(viewModel) { { viewModel.dispatch(MediaAudioAction.OpenAbstract(it)) } },
        openArticle = remember(viewModel) { { viewModel.dispatch(MediaAudioAction.OpenArticle(it)) } },
        closeBottomSheet = { viewModel.dispatch(MediaAudioAction.ToggleSpeedPanel) }
    )
}

/**
 * Stateless renderer. It holds no view model or controller, so previews can drive it with mock
 * values and no-op lambdas.
 */
@Composable
private fun MediaAudio(
    state: MediaAudioState,
    playerState: PlayerState,
    onMediaErrorRetry: () -> Unit = {},
    onBack: () -> Unit = {},
    onSpeedClicked: (Speed) -> Unit = {},
    onOpenSpeedClicked: () -> Unit = {},
    onFeedback: (Feedback, Boolean) -> Unit = { _, _ -> },
    onAutoplayChanged: (Boolean) -> Unit = {},
    onNextMediasRetry: () -> Unit = {},
    openPlayList: () -> Unit = {},
    onReadClicked: () -> Unit = {},
    play: () -> Unit,
    pause: () -> Unit,
    loadMedia: (Media, Long) -> Unit,
    seekTo: (Float) -> Unit,
    fastForward: () -> Unit,
    rewind: () -> Unit,
    onDotsClicked: (String, String) -> Unit,
    onDotsTheUpdateClicked: (TheUpdate) -> Unit,
    openAbstract: (String) -> Unit,
    openArticle: (String) -> Unit,
    closeBottomSheet: () -> Unit = {},
) {
    // Remembered across recompositions and starts false. It is handed to MediaAudioContent as a
    // MutableState, so the content can read it and change it.
    val slideOutRight = remember { mutableStateOf(false) }
    StatusBarTransparent(useDarkIcons = false)
    BoxWithConstraints {
        // maxWidth is in Dp, and its raw .value (a dp count, not pixels) is what MediaAudioContent
        // receives as width.
        val screenWidth = maxWidth
        val media = state.media.dataOrNull()
        // Null while the media is not loaded. It falls back to Feedback.Empty when passed to the
        // content.
        val feedback = media?.feedback
        // Gets the whole media load state and the retry callback. The content block receives a
        // value from LoadingError, and that value is passed on to the content.
        LoadingError(
            state.media,
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colors.background)
                .navigationBarsPadding()
                .imePadding(),
            onMediaErrorRetry
        ) {

            // Builds the content from the state and every callback, including the outer
            // BoxWithConstraints scope. The result is then called at once with the LoadingError
            // block's argument.
            MediaAudioContent(
                state = state,
                width = screenWidth.value,
                boxScope = this@BoxWithConstraints,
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
                feedback = feedback ?: Feedback.Empty,
                onFeedback = onFeedback,
                onBack = onBack,
                slideOutRight = slideOutRight,
                onAutoplayChanged = onAutoplayChanged,
                onNextMediasRetry = onNextMediasRetry,
                onDotsClicked = onDotsClicked,
                onDotsTheUpdateClicked = onDotsTheUpdateClicked,
                onReadClicked = onReadClicked,
            )(it)
        }
    }
}

/**
 * Light-theme preview using mock state and a default PlayerState. Callbacks it does not set keep
 * their no-op defaults.
 */
@Preview
@Composable
fun MediaAudioPreview() {
    JalbeDexTheme(false) {
        MediaAudio(
            state = MediaAudioState.mock(),
            playerState = PlayerState(),
            play = {},
            pause = {},
            loadMedia = { _, _ -> },
            seekTo = {},
            fastForward = {},
            rewind = {},
            onSpeedClicked = {},
            onFeedback = { _, _ -> },
            onDotsClicked = { _, _ -> },
            onDotsTheUpdateClicked = {},
            openAbstract = {},
            openArticle = {},
            onOpenSpeedClicked = {},
            onAutoplayChanged = {},
        )
    }
}

/**
 * Same inputs as the light preview, with JalbeDexTheme set to dark.
 */
@Preview
@Composable
fun MediaAudioPreviewDark() {
    JalbeDexTheme(true) {
        MediaAudio(
            state = MediaAudioState.mock(),
            playerState = PlayerState(),
            play = {},
            pause = {},
            loadMedia = { _, _ -> },
            seekTo = {},
            fastForward = {},
            rewind = {},
            onSpeedClicked = {},
            onFeedback = { _, _ -> },
            onDotsClicked = { _, _ -> },
            onDotsTheUpdateClicked = {},
            openAbstract = {},
            openArticle = {},
            onOpenSpeedClicked = {},
            onAutoplayChanged = {},
        )
    }
}
