/*
 * Holds one shared composable lambda, scoped to AnimatedVisibilityScope, that only renders
 * ReadTutorial.
 */
package it.jalbedex.app.mediaread.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsChapters {
    @JvmField
    val lambda1: @Composable AnimatedVisibilityScope.() -> Unit = @Composable { ReadTutorial() }
}
