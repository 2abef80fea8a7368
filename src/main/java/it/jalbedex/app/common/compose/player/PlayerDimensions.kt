/*
 * Groups the spacings, control sizes and font sizes of the player layout into one immutable value,
 * so a whole set is chosen together.
 */
package it.jalbedex.app.common.compose.player

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/**
 * The Dp fields hold spacings and sizes, while the TextUnit fields hold the three text sizes.
 */
data class PlayerDimensions(
    val spacerBottomImage: Dp,
    val spacerBottomSlider: Dp,
    val spacerBottomPlay: Dp,
    val spacerBottomDescription: Dp,
    val fontTitlePlayer: TextUnit,
    val fontSubtitlePlayer: TextUnit,
    val playerTextSpace: Dp,
    val paddingHorizontalImage: Dp,
    val playerBorder: Dp,
    val playerSize: Dp,
    val arrowSize: Dp,
    val fontTitlePlayerUpdate: TextUnit,
)
