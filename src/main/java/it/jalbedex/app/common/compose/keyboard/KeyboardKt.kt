/*
 * Tracks the soft keyboard for Compose by watching layout passes on the current view and exposing
 * the result as observable state. keyboardAsState compares the root view with the visible window
 * frame and publishes Closed or Opened, which keyboardHeightAsState turns into a Dp height that is
 * zero when closed.
 */
@file:JvmName("KeyboardKt")

package it.jalbedex.app.common.compose.keyboard

import android.graphics.Rect
import android.view.ViewTreeObserver
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun keyboardAsState(): State<Keyboard> {
    val keyboardState = remember { mutableStateOf<Keyboard>(Keyboard.Closed) }

    val view = LocalView.current
    DisposableEffect(view) {
        val onGlobalListener = ViewTreeObserver.OnGlobalLayoutListener {
            val rect = Rect()
            view.getWindowVisibleDisplayFrame(rect)

            val screenHeight = view.rootView.height
            // This is the part of the root view below the visible frame. For example, a root of
            // 2000 with a frame bottom of 1200 gives 800, which is above the 300 threshold, so the
            // state becomes Opened(800).
            val keyboardHeight = screenHeight - rect.bottom

            // Treat the keyboard as open when it covers more than 15% of the root view
            keyboardState.value = if (keyboardHeight > screenHeight * 0.15) Keyboard.Opened(keyboardHeight)
            else Keyboard.Closed
        }
        view.viewTreeObserver.addOnGlobalLayoutListener(onGlobalListener)
        // Removing the listener when the view changes or the composition leaves stops stale views
        // from writing into this state.
        onDispose {
            view.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalListener)
        }
    }

    return keyboardState
}

@Composable
fun keyboardHeightAsState(): State<Dp> {
    val keyboardState = keyboardAsState()
    val keyboardHeight = remember { mutableStateOf(0.dp) }

    val newValue = when (val v = keyboardState.value) {
        is Keyboard.Closed -> 0.dp
        is Keyboard.Opened -> with(LocalDensity.current) { v.height.toDp() }
    }
    keyboardHeight.value = newValue

    return keyboardHeight
}
