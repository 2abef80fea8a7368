/*
 * Draws the quote's circular action buttons: an optional share button and, unless hidden, a star
 * button that likes or unlikes the quote. A star tap runs the matching callback plus a
 * pop-and-tilt animation in one coroutine, then keeps the shared job reference set for a cooldown
 * so further taps are ignored. The remembered scale and rotation values feed the star's modifier,
 * so every animation frame redraws it resized and tilted.
 */
package it.jalbedex.app.common.compose.quote

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import it.jalbedex.app.common.R
import it.jalbedex.app.common.compose.button.JalbeDexCircleButton
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.entity.feedback.Feedback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay

@Composable
fun QuoteButtons(
    onShare: () -> Unit,
    onToggleFeedback: () -> Unit,
    feedback: Feedback? = null,
    hideFeedback: Boolean,
    onRemoveFeedback: () -> Unit,
    animationDuration: Int,
    showShare: Boolean = true
) {
    // Both values rest at normal size and zero degrees, and each animation ends back there.
    val scale = remember { Animatable(1f) }
    val rotation = remember { Animatable(0f) }

    val scope = rememberCoroutineScope()

    // Set while a feedback change is running, so repeated taps are ignored
    val debounceJob = remember { mutableStateOf<Job?>(null) }

    if (showShare) {
        JalbeDexCircleButton(
            icon = R.drawable.share,
            shape = CircleShape,
            onClick = onShare,
            animationDuration = animationDuration,
            isAnimated = true
        )
    }

    if (!hideFeedback) {
        // Only a Like shows the full star; null, Empty and any other feedback show the empty one.
        val iconRes = when (feedback) {
            is Feedback.Like -> R.drawable.ic_star_full
            else -> R.drawable.ic_star_empty
        }

        JalbeDexCircleButton(
            icon = iconRes,
            shape = CircleShape,
            onClick = {
                when {
                    // A null feedback, or a type other than Like or Empty, matches no branch, so
                    // the tap does nothing.
                    feedback is Feedback.Like && debounceJob.value == null -> {
                        debounceJob.value = scope.launchSafe {
                            // coroutineScope waits for both animation children before the delay
                            // starts, so the lock lasts the animation plus 1200 ms; with
                            // animationDuration 400, the next tap is accepted after about 1600 ms.
                            coroutineScope {
                                onRemoveFeedback()
                                launchAnimation(
                                    scale,
                                    animationDuration,
                                    rotation
                                )
                            }
                            delay(1200)
                            debounceJob.value = null
                        }
                    }

                    // Same flow as the Like branch, but adds feedback through onToggleFeedback.
                    feedback is Feedback.Empty && debounceJob.value == null -> {
                        debounceJob.value = scope.launchSafe {
                            coroutineScope {
                                onToggleFeedback()
                                launchAnimation(
                                    scale,
                                    animationDuration,
                                    rotation
                                )
                            }
                            delay(1200)
                            debounceJob.value = null
                        }
                    }
                }
            },
            modifier = Modifier
                .scale(scale.value)
                .rotate(rotation.value),
            animationDuration = animationDuration,
            isAnimated = true
        )
    }
}

/**
 * Starts two children in the receiver scope and returns without awaiting them; the caller's
 * coroutineScope is what waits. Each half uses integer animationDuration / 2, so 401 gives 200 +
 * 200 ms.
 */
private fun CoroutineScope.launchAnimation(
    scale: Animatable<Float, AnimationVector1D>,
    animationDuration: Int,
    rotation: Animatable<Float, AnimationVector1D>
) {
    // Scale grows to 1.3 and back to 1, running at the same time as the rotation.
    async {
        scale.animateTo(
            targetValue = 1.3f,
            animationSpec = tween(durationMillis = animationDuration / 2)
        )
        scale.animateTo(
            targetValue = 1f,
            animationSpec = tween(durationMillis = animationDuration / 2)
        )
    }
    // Tilts to 10 degrees and back to 0.
    async {
        rotation.animateTo(
            targetValue = 10f,
            animationSpec = tween(durationMillis = animationDuration / 2)
        )
        rotation.animateTo(
            targetValue = 0f,
            animationSpec = tween(durationMillis = animationDuration / 2)
        )
    }
}
