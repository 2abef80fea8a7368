/*
 * Wraps content in a Box that calls onClick on a touch-down and then, unless skipAnimation is set,
 * scales the Box up to 1.4 and back to 1 with two tweens of durationMillis each. Touch-downs
 * during that animation are ignored, so with the default 400 ms the next accepted tap comes about
 * 800 ms later.
 */
package it.jalbedex.app.common.compose.button

import android.view.MotionEvent
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.input.pointer.pointerInteropFilter
import it.jalbedex.app.domain.ext.launchSafe

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ScaleButton(
    modifier: Modifier = Modifier,
    durationMillis: Int = 400,
    onClick: () -> Unit = {},
    skipAnimation: Boolean = false,
    content: @Composable BoxScope.() -> Unit,
) {
    // The touch handler drives this value and the Box modifier reads it.
    val scale = remember { Animatable(initialValue = 1f) }
    val scope = rememberCoroutineScope()

    // Keyed on every captured value so the handler is rebuilt instead of keeping stale ones.
    val onTouch = remember(scale, onClick, skipAnimation, scope, durationMillis) {
        { event: MotionEvent ->
            if (event.action == MotionEvent.ACTION_DOWN && !scale.isRunning) {
                onClick()
                if (!skipAnimation) {
                    scope.launchSafe {
                        scale.animateTo(targetValue = 1.4f, animationSpec = tween(durationMillis = durationMillis))
                        scale.animateTo(targetValue = 1f, animationSpec = tween(durationMillis = durationMillis))
                    }
                }
            }
            // Every event is reported as handled, even those that trigger nothing.
            true
        }
    }

    Box(
        modifier = modifier
            .scale(scale = scale.value)
            .pointerInteropFilter(onTouchEvent = onTouch),
        contentAlignment = Alignment.TopStart,
        content = content
    )
}
