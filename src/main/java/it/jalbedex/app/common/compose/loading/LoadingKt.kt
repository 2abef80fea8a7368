/*
 * Draws a loading overlay that centers a looping Lottie dots animation in a box that swallows
 * taps. The animation appears only after 500 ms, set by a coroutine that flips a remembered flag.
 * When visible is false nothing is drawn. The background is either transparent or the theme
 * background at partial opacity.
 */
package it.jalbedex.app.common.compose.loading

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import it.jalbedex.app.common.R
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.domain.ext.launchSafe
import kotlinx.coroutines.delay

@Composable
fun Loading(
    modifier: Modifier = Modifier,
    visible: Boolean = true,
    padding: PaddingValues = PaddingValues(0.dp),
    transparentBackground: Boolean = true,
) {
    // The delegated composition is null until the raw resource has loaded, so the first frames may
    // draw nothing.
    val composition by
        rememberLottieComposition(
            LottieCompositionSpec.RawRes(R.raw.loading_dots),
        )

    val localScope = rememberCoroutineScope()

    // Remembered outside the visible check, so once true it stays true while Loading remains in
    // the composition, even if visible is toggled off and on.
    val showLoading = remember {
        mutableStateOf(false)
    }

    if (visible) {
        Box(
            modifier
                .background(
                    if (transparentBackground) Color.Transparent
                    else MaterialTheme.colors.background.copy(0.49f)
                )
                .padding(padding)
                .composed {
                    val interactionSource = remember { MutableInteractionSource() }
                    // A click handler with no indication and an empty lambda takes every tap, so
                    // content underneath cannot be pressed and no ripple is shown.
                    clickable(
                        indication = null,
                        interactionSource = interactionSource
                    ) { }
                },
            contentAlignment = Alignment.Center,
        ) {
            // The animation appears only after a short delay
            localScope.launchSafe {
                delay(500)
                showLoading.value = true
            }
            if (showLoading.value) {
                LottieAnimation(
                    composition = composition,
                    modifier = Modifier.size(80.dp),
                    iterations = LottieConstants.IterateForever,
                )
            }
        }
    }

}

/**
 * Both previews fill the screen with visible set to true and differ only in the flag passed to
 * JalbeDexTheme.
 */
@Preview()
@Composable
private fun LoadingPreview() {
    JalbeDexTheme(false) {
        Loading(Modifier.fillMaxSize(), true)
    }
}

@Preview()
@Composable
private fun LoadingDarkPreview() {
    JalbeDexTheme(true) {
        Loading(Modifier.fillMaxSize(), true)
    }
}
