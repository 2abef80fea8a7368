/*
 * Draws a rounded card of fixed 140 dp height with a placeholder and shimmer highlight always
 * switched on, serving as a loading skeleton for a series item. The caller sets only its width.
 */
package it.jalbedex.app.discover.ui.series

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import it.jalbedex.app.common.placeholder.PlaceHolder
import it.jalbedex.app.common.placeholder.PlaceHolder.placeholder
import it.jalbedex.app.common.placeholder.PlaceHolder.shimmer
import it.jalbedex.app.common.theme.blackLoading
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.secondaryVioletLight

@Composable
fun SeriesItemLoading(width: Dp) {
    // The light theme uses the violet tint at 40% opacity, and the dark theme uses the loading
    // colour unchanged.
    val backgroundColor = if (isLight()) secondaryVioletLight.copy(alpha = 0.4f) else blackLoading
    Card(
        modifier = Modifier
            .width(width)
            .height(140.dp)
            .placeholder(true, highlight = PlaceHolder.PlaceholderHighlight.shimmer()),
        shape = RoundedCornerShape(8.dp),
        backgroundColor = backgroundColor,
    ) {}
}
