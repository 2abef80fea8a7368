/*
 * Draws the audio player's controls: a progress slider with elapsed and total time labels,
 * previous, play/pause and next buttons, a queue button, a speed chip, and the speed bottom sheet.
 * Each render checks whether the media on screen matches the player's current or previous media.
 * When it does, the slider, the labels and the buttons follow `playerState` and call `play`,
 * `pause`, `seekTo`, `rewind` and `fastForward`. Otherwise the slider only holds a local fraction,
 * which the play button turns into milliseconds for `loadMedia`. Both time labels are built by
 * `formatLong`, and `getHours` decides whether the elapsed label must show hours.
 */
package it.jalbedex.app.core.media_audio.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.extension.coloredShadow
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.black20
import it.jalbedex.app.common.theme.blackDark92
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.primaryBlack
import it.jalbedex.app.core.R
import it.jalbedex.app.core.media_audio.data.MediaAudioState
import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.speed.Speed
import it.jalbedex.app.player.controller.PlayerState
import it.jalbedex.app.entity.media.startTime
import it.jalbedex.app.entity.media.estimatedDuration
import it.jalbedex.app.entity.media.mediaId

@Composable
fun PlayerController(
        state: MediaAudioState,
        playerState: PlayerState,
        play: () -> Unit,
        pause: () -> Unit,
        loadMedia: (Long) -> Unit,
        seekTo: (Float) -> Unit,
        fastForward: () -> Unit,
        onSpeedChange: (Speed) -> Unit = {},
        rewind: () -> Unit,
        onSpeedClick: () -> Unit = {},
        onQueueClick: () -> Unit = {},
        onSpeedDismiss: () -> Unit = {}
) {
    // `media` may be null here, so each value derived from it below falls back to 0, or leaves the
    // total label out.
    val media = state.media.dataOrNull()
    // When both ids are null this is true, because Kotlin's `==` treats two nulls as equal.
    val isCurrentMedia = media?.mediaId == playerState.media.currentOrPrevious()?.mediaId

    // Set by `onValueChange` and cleared in `onValueChangeFinished`. While it is true, the thumb
    // and the elapsed label show the dragged position instead of the player's.
    var isDragging by remember { mutableStateOf(false) }
    // The saved start point as a fraction of the estimated duration. For example, startTime 30000
    // with estimatedDuration 120000 gives 0.25. With no positive startTime the fraction is 0.
    val progressOfMedia =
            if ((media?.startTime ?: 0L) > 0L) (media?.startTime?.toFloat()
                            ?: 0f) / (media?.estimatedDuration?.toFloat() ?: 0f)
            else 0f
    // The fraction is read again when another media or its saved start point arrives; otherwise
    // the thumb keeps where the slider was moved.
    var localSliderValue by remember(media?.mediaId, progressOfMedia) { mutableFloatStateOf(progressOfMedia) }

    // The player's progress moves the thumb only when this media is the player's and nothing is
    // being dragged or buffered. In every other case the local value is shown, so the thumb stays
    // put during buffering.
    val currentSliderValue =
            if (isDragging || playerState.isBuffering) localSliderValue
            else (if (!isCurrentMedia) localSliderValue else playerState.progress)
    // Elapsed milliseconds come from three cases. For the current media while dragging, the value
    // is the thumb fraction times the estimate (0.5 × 120000 = 60000). For the current media
    // otherwise, it is the player's position. For another media, it is the estimate times the
    // local fraction, and 0 when there is no media.
    val currentTime =
            if (isCurrentMedia) {
                if (media != null && isDragging) {
                    (localSliderValue * media.estimatedDuration).toLong()
                } else {
                    playerState.position
                }
            } else {
                ((media?.estimatedDuration?.toFloat() ?: 0f) * localSliderValue).toLong()
            }

    // The player's duration is used only for the current media and only when it is positive.
    // Otherwise the estimate is used, which can be null and then hides the total label.
    val totalDuration =
            if (isCurrentMedia && playerState.duration > 0L) playerState.duration
            else media?.estimatedDuration

    Box(modifier = Modifier.fillMaxSize()) {
        Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Progress Slider
            Slider(
                    value = currentSliderValue,
                    onValueChange = {
                        localSliderValue = it
                        isDragging = true
                    },
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 33.dp),
                    onValueChangeFinished = {
                        if (isCurrentMedia) {
                            // Seeking is sent only for the player's own media. For another media,
                            // the released value stays in `localSliderValue` and later becomes the
                            // start position passed by the play button.
                            seekTo(localSliderValue)
                        }
                        isDragging = false
                    },
                    colors =
                            SliderDefaults.colors(
                                    thumbColor = MaterialTheme.colors.backgroundFirst,
                                    inactiveTrackColor =
                                            if (isLight()) black20 else blackDark92
                            )
            )

            // The elapsed label shows hours whenever the shown total duration has an hour part, so
            // both labels keep the same shape. The total label adds hours on its own when they are
            // nonzero.
            Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 40.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
            ) {
                // Time Current
                TimeText(timeMillis = currentTime, forceShowHours = getHours(totalDuration ?: 0L) > 0)

                // Time Total
                totalDuration?.let { duration ->
                    TimeText(timeMillis = duration, forceShowHours = false)
                }
            }

            Spacer(modifier = Modifier.height(16.dp))

            Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
            ) {
                // Previous
                Image(
                        painter = painterResource(R.drawable.player_skip_prev),
                        contentDescription = null,
                        modifier =
                                Modifier.size(40.dp).clickable {
                                    // Rewind, like fast forward on the next button, does nothing
                                    // unless this media is the player's current or previous one.
                                    if (isCurrentMedia) rewind()
                                },
                        colorFilter = ColorFilter.tint(MaterialTheme.colors.backgroundFirst)
                )

                Spacer(modifier = Modifier.widthIn(min = 40.dp))

                // Play/Pause
                Surface(color = Color.Transparent) {
                    Box(
                        modifier = Modifier
                            .background(
                                if (isLight()) primaryBlack.copy(alpha = .08f) else blackDark92,
                                CircleShape
                            ).size(72.dp)
                            .padding(8.dp)
                ) {
                    // The pause icon shows only when this media is the player's and is playing.
                    // Every other case shows the play icon, to match the click branches below.
                    Image(
                        painter = painterResource(
                            if (playerState.isPlaying && isCurrentMedia)
                                R.drawable.card_pause_primary
                            else R.drawable.card_play_primary
                        ),
                        contentDescription = null,
                        modifier =
                            Modifier.fillMaxSize().clickable {
                                // There are three cases: the current media playing pauses, the
                                // current media stopped resumes, and any other media is loaded.
                                if (isCurrentMedia && playerState.isPlaying) {
                                    pause()
                                } else if (isCurrentMedia) {
                                    play()
                                } else {
                                    // Loads this media starting at the thumb's position in
                                    // milliseconds. For example, a fraction of 0.25 with an
                                    // estimate of 120000 starts at 30000. With no media the start
                                    // is 0.
                                    loadMedia(((media?.estimatedDuration?.toFloat()
                                        ?: 0f) * localSliderValue).toLong())
                                }
                            }
                    )
                }
                }
                Spacer(modifier = Modifier.widthIn(min = 40.dp))

                // Next
                Image(
                        painter = painterResource(R.drawable.player_skip_next),
                        contentDescription = null,
                        modifier =
                                Modifier.size(40.dp).clickable {
                                    // Like the previous button, this calls nothing unless the
                                    // shown media is the player's.
                                    if (isCurrentMedia) fastForward()
                                },
                        colorFilter = ColorFilter.tint(MaterialTheme.colors.backgroundFirst)
                )
            }

            Spacer(modifier = Modifier.height(24.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A pill-shaped queue button with a light shadow and border. A click only forwards
                // to `onQueueClick`.
                Box(
                    modifier = Modifier
                        .coloredShadow(
                            color = primaryBlack,
                            alpha = 0.04f,
                            offsetY = 4.dp
                        )
                        .background(MaterialTheme.colors.surface, RoundedCornerShape(28.dp))
                        .border(
                            width = 1.dp,
                            color = MaterialTheme.colors.backgroundFirst.copy(alpha = 0.16f),
                            shape = RoundedCornerShape(28.dp),
                        )
                        .clickable { onQueueClick() }
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(R.drawable.queue),
                            contentDescription = null,
                            modifier = Modifier.padding(start = 16.dp, end = 4.dp, top = 6.dp, bottom = 6.dp).size(24.dp),
                            colorFilter = ColorFilter.tint(MaterialTheme.colors.primaryVariant)
                        )
                        Text4Books(
                            text = stringResource(it.jalbedex.app.common.R.string.COMMON_queue_go_to_queue),
                            modifier = Modifier.padding(end = 16.dp, top = 6.dp, bottom = 6.dp),
                            color = MaterialTheme.colors.backgroundFirst,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = archivio
                        )
                    }
                }
                Spacer(modifier = Modifier.widthIn(min = 8.dp))
                // The chip shows the player's current speed, and a click only calls
                // `onSpeedClick`. Changing the speed happens in the sheet below.
                PlayerSpeed(
                    speed = playerState.speed,
                    onClick = onSpeedClick,
                )
            }
        }
        // This is placed in the outer Box after the Column, so it is drawn above the controls. It
        // receives both states, and it reports a chosen speed through `onSpeedChange` and
        // dismissal through `onSpeedDismiss`.
        ModalBottomSheetSpeed(state, playerState, onSpeedChange, onSpeedDismiss)
    }
}

/**
 * Renders one `formatLong` result in a faded colour at 64% alpha, with font padding turned off so
 * the two labels line up tightly under the slider.
 */
@Composable
private fun TimeText(timeMillis: Long, forceShowHours: Boolean) {
    Text4Books(
        text = formatLong(timeMillis, forceShowHours),
        color = MaterialTheme.colors.backgroundFirst.copy(alpha = .64f),
        fontSize = 10.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = archivio,
        style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
    )
}

/**
 * Splits milliseconds into seconds, minutes and hours, each taken modulo its unit. For example,
 * 3725000 gives 1 h 2 m 5 s and "01:02:05". 125000 gives "02:05", or "00:02:05" when
 * `forceShowHours` is set. Negative input is not clamped.
 */
private fun formatLong(value: Long, forceShowHours: Boolean): String {
    val seconds = value / 1000 % 60
    val minutes = value / 1000 / 60 % 60
    val hours = value / 1000 / 3600 % 24

    return if (hours > 0 || forceShowHours) {
        "%02d:%02d:%02d".format(hours, minutes, seconds)
    } else {
        "%02d:%02d".format(minutes, seconds)
    }
}

/**
 * Takes the same hour part that `formatLong` prints. `PlayerController` uses it on the total
 * duration to decide whether the elapsed label is forced into the hour format.
 */
private fun getHours(value: Long) = value / 1000 / 3600 % 24

@Composable
@Preview
private fun PlayerControllerPreview() {
    JalbeDexTheme(darkTheme = false) {
    }
}
