/*
 * Draws a quote screen footer: a continue button, a round play/pause control with a circular
 * progress ring, and a caption below that shows either a countdown or a skip hint. A remembered
 * animation value runs from 0 to 1 over state.maxSeconds while state.isPlaying is true, and the
 * same value drives the ring and the remaining-seconds text. The footer never changes isPlaying
 * itself; the caller must update the state in response to onProgressClicked. When the value
 * reaches 1, onProgressCompleted is called.
 */
package it.jalbedex.app.quote.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.compose.button.JalbeDexButton
import it.jalbedex.app.common.compose.progress.CircularProgress
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.dimens
import it.jalbedex.app.common.theme.surfaceSelected
import it.jalbedex.app.quote.R
import it.jalbedex.app.quote.data.QuoteState

import kotlinx.coroutines.delay

@Composable
fun QuoteFooter(
    state: QuoteState,
    modifier: Modifier = Modifier,
    onContinueClicked: () -> Unit,
    onProgressClicked: () -> Unit,
    onProgressCompleted: () -> Unit,
) {
    // The fraction elapsed, from 0 to 1, is remembered across recompositions, so after a pause it
    // resumes from where it stopped instead of restarting.
    val progress = remember { Animatable(0f) }
    // The effect restarts on each change of isPlaying; switching to false cancels the running
    // coroutine, which halts animateTo at its current value.
    LaunchedEffect(state.isPlaying) {
        if (!state.isPlaying) return@LaunchedEffect
        // Starting or resuming waits one second before the ring moves; this wait is cancelled too
        // if playback is paused within it.
        delay(1000)
        // The duration covers only the fraction left, so the speed stays the same after a resume:
        // with maxSeconds 10 and value 0.4, it is (0.6 × 10 × 1000) = 6000 ms.
        progress.animateTo(
            targetValue = 1f,
            animationSpec = tween(
                durationMillis = ((1f - progress.value) * state.maxSeconds * 1000).toInt(),
                easing = LinearEasing
            )
        )
        // Reached only when the animation ends without cancellation, so a pause before the end
        // never reports completion.
        onProgressCompleted()
    }

    // Elapsed seconds are truncated before subtracting; with maxSeconds 10 and value 0.37, this
    // gives 10 − 3 = 7, and it shows 0 only once value reaches exactly 1.
    val second = state.maxSeconds - (state.maxSeconds * progress.value).toInt()

    // The caller's modifier is chained after fillMaxWidth, so its settings are applied on top of
    // full width.
    Surface(
        modifier = Modifier.fillMaxWidth().then(modifier),
        color = MaterialTheme.colors.background
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 30.dp, end = 30.dp, top = 50.dp, bottom = 30.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Weight lets the button take all width left after the spacer and the fixed-size
                // progress box.
                JalbeDexButton(
                    text = stringResource(R.string.QUOTE_continue_button),
                    modifier = Modifier.weight(1f),
                    onClick = onContinueClicked
                )
                Spacer(Modifier.width(20.dp))
                // The box is a square sized to the theme's button height, so the ring lines up
                // with the button beside it.
                Box(
                    modifier = Modifier
                        .size(MaterialTheme.dimens.button.height)
                        .clickable {
                            onProgressClicked()
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // While paused, the ring gets the fixed value 100f rather than the animated
                    // fraction.
                    val p = if (state.isPlaying) progress.value else 100f
                    CircularProgress(
                        modifier = Modifier.fillMaxWidth().padding(4.dp),
                        backgroundColor = MaterialTheme.colors.surfaceSelected,
                        strokeWidth = 3.dp,
                        progress = p,
                    )
                    // The icon shows pause while playing and an arrow otherwise, matching what a
                    // tap is expected to request.
                    Image(
                        painter = painterResource(
                            id = if (state.isPlaying) {
                                R.drawable.pause
                            } else {
                                R.drawable.arrow_right
                            }
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .size(15.dp),
                        colorFilter = ColorFilter.tint(MaterialTheme.colors.primary)
                    )
                }
            }
            Spacer(Modifier.height(20.dp))
            // While playing, the caption formats the remaining seconds into the progress string;
            // otherwise it shows the skip text.
            Text4Books(
                text = if (state.isPlaying) {
                    stringResource(R.string.QUOTE_progress, second)
                } else {
                    stringResource(R.string.QUOTE_skip)
                },
                color = MaterialTheme.colors.backgroundFirst,
                fontSize = 10.sp,
                fontFamily = archivio,
                fontWeight = FontWeight.Normal
            )
        }
    }
}

@Preview("FilledLine")
@Composable
fun QuoteFooterPreview() {
    // Mock state and no-op callbacks are used; this preview applies no theme of its own.
    QuoteFooter(
        state = QuoteState.mock(),
        onContinueClicked = {},
        onProgressClicked = {},
        onProgressCompleted = {},
    )
}

@Preview("[Light] QuoteFooterPreview")
@Composable
private fun QuoteFooterLightPreview() {
    // The preview is wrapped in the light theme so the theme colours resolve.
    JalbeDexTheme(darkTheme = false) {
        QuoteFooterPreview()
    }
}

@Preview("[Dark] QuoteFooterPreview")
@Composable
private fun QuoteFooterDarkPreview() {
    // The same preview is rendered under the dark theme.
    JalbeDexTheme(darkTheme = true) {
        QuoteFooterPreview()
    }
}
