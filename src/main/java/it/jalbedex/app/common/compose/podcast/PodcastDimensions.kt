/*
 * Groups podcast sizes: image bottom padding, title size and line height, circle radius.
 */
package it.jalbedex.app.common.compose.podcast

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

class PodcastDimensions(
    val paddingBottomImage: Dp,
    val title: TextUnit,
    val lineHeightTitle: TextUnit,
    val circleRadius: Dp
) {
}
