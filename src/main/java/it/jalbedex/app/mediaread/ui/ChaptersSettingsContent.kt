/*
 * Renders the reader's font-size and light/dark theme controls as one full-width block. Every
 * value and callback is taken at construction and passed through to ReadSettings when the instance
 * is invoked as a composable. The whole block can optionally react to taps, and a divider is drawn
 * beneath the controls.
 */
package it.jalbedex.app.mediaread.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Every property is a read-only val, so an instance shows fixed values; to reflect a new font size
 * or theme, the caller must build a new instance with the updated arguments.
 */
class ChaptersSettingsContent(
    private val readSettings: Boolean,
    private val onSettingsClicked: () -> Unit,
    private val fontSize: Float,
    private val fontRange: ClosedFloatingPointRange<Float>,
    private val onFontSizeChanged: (Float) -> Unit,
    private val onFontSizeSelected: () -> Unit,
    private val darkTheme: Boolean,
    private val onLightThemeClicked: () -> Unit,
    private val onDarkThemeClicked: () -> Unit
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .let {
                    // When readSettings is false the modifier is returned unchanged, so the box
                    // itself ignores taps and only the controls inside ReadSettings respond.
                    if (readSettings)
                        it.clickable(onClick = onSettingsClicked)
                    else it
                },
            contentAlignment = Alignment.TopStart
        ) {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // fontSize and fontRange are forwarded without checks, so keeping the size inside
                // the range is left to ReadSettings or the caller.
                ReadSettings(
                    fontSize = fontSize,
                    fontRange = fontRange,
                    onFontSizeChanged = onFontSizeChanged,
                    onFontSizeSelected = onFontSizeSelected,
                    darkTheme = darkTheme,
                    onLightThemeClicked = onLightThemeClicked,
                    onDarkThemeClicked = onDarkThemeClicked
                )
                // Placed after ReadSettings in the column, so it sits below the controls.
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .width(1.dp),
                    color = MaterialTheme.colors.onSecondary
                )
            }
        }
    }
}
