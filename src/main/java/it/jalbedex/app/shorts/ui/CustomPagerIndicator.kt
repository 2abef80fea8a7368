/*
 * Draws a horizontal row of thin rounded bars that marks the selected page among dotCount pages,
 * sized so the row spans the screen width. Each bar's width comes from the configured screen
 * width, less fixed side padding and the gaps between bars. The bar at selectedIndex gets the
 * active colour and the rest get the inactive one.
 */
package it.jalbedex.app.shorts.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import it.jalbedex.app.common.theme.blackDark88
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.secondaryViolet

@Composable
fun CustomPagerIndicator(
    dotCount: Int,
    selectedIndex: Int,
    modifier: Modifier = Modifier,
    activeColor: Color = MaterialTheme.colors.primaryVariant,
    inactiveColor: Color = if (isLight()) secondaryViolet else blackDark88,
    dotHeight: Dp = 2.dp,
    spacing: Dp = 8.dp,
) {
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    val horizontalPadding = 16.dp

    // Example: on a 360dp screen, 360 - 32 = 328dp; with 5 dots and 8dp spacing, each bar is (328
    // - 32) / 5 = 59.2dp wide.
    val availableWidth = screenWidth - horizontalPadding * 2
    // Dots share the available width evenly, minus the gaps between them
    val itemWidth = if (dotCount > 0) {
        (availableWidth - spacing * (dotCount - 1)) / dotCount
    } else {
        // With zero dots no bars are drawn, and this branch avoids dividing by zero.
        0.dp
    }

    Row(
        modifier = modifier.padding(horizontal = horizontalPadding),
        horizontalArrangement = Arrangement.spacedBy(spacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        repeat(dotCount) { index ->
            val isSelected = index == selectedIndex
            Box(
                modifier = Modifier
                    .clip(CircleShape)
                    .background(if (isSelected) activeColor else inactiveColor)
                    .size(width = itemWidth, height = dotHeight)
            )
        }
    }
}
