/*
 * Stores a composable that draws the short card for sharing.
 */
package it.jalbedex.app.shorts.data

import androidx.compose.runtime.Composable

fun drawShortCardToShare(
    state: ShortData,
    drawableContent: @Composable () -> Unit,
): ShortData = state.copy(
    function = drawableContent
)
