package it.jalbedex.app.common.compose.animation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable

/**
 * Modal Composable function to display content in a modal-like view with slide-in and slide-out animations.
 *
 * @param visible Boolean flag to control the visibility of the modal content.
 * @param enterDuration The duration in milliseconds for the slide-in animation (default is 400ms).
 * @param exitDuration The duration in milliseconds for the slide-out animation (default is 400ms).
 * @param content The content to be displayed within the modal.
 */
@Composable
fun Modal(
    visible: Boolean,
    enterDuration: Int = 400,
    exitDuration: Int = 400,
    content: @Composable () -> Unit
) {
    // The offset lambda returns the full content height, so the content slides in from one full
    // height below its place and slides back out downward.
    AnimatedVisibility(
        visible = visible,
        enter = slideInVertically(animationSpec = tween(enterDuration)) { it },
        exit = slideOutVertically(animationSpec = tween(exitDuration)) { it }
    ) {
        content()
    }
}

/**
 * Description: Fade Composable function to display content with fade-in and fade-out animations.
 *
 * @param visible Boolean flag to control the visibility of the content.
 * @param duration The duration in milliseconds for both fade-in and fade-out animations (default is 400ms).
 * @param content The content to be displayed with fade animations.
 */
@Composable
fun Fade(
    visible: Boolean,
    duration: Int = 400,
    content: @Composable () -> Unit
) {
    // One tween drives both directions, so fading in and fading out always take the same time.
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(animationSpec = tween(duration)),
        exit = fadeOut(animationSpec = tween(duration))
    ) {
        content()
    }
}
