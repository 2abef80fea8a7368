/*
 * Draws a toolbar area with a spacer as tall as the status bar, then a 56dp row holding a back
 * button. The icon tint depends on the alpha the caller passes in, and tapping the button calls
 * onBack.
 */
package it.jalbedex.app.paths.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.primaryBlack

/**
 * alpha decides the icon tint by exact equality, so a value of 0.99f during a fade still gives a
 * white icon.
 */
@Composable
fun ToolbarPathActions(
    onBack: () -> Unit,
    onShareClicked: () -> Unit,
    alpha: Float
) {
    // Dark icon only once the toolbar is fully opaque
    val color = if (alpha == 1.0f) primaryBlack else Color.White
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Reserves the status-bar height so the row below starts under it rather than beneath the
        // system icons.
        Spacer(
            Modifier
                .windowInsetsTopHeight(WindowInsets.statusBars)
                .fillMaxWidth()
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The whole 56dp square takes the tap and calls onBack, which gives a larger target
            // than the icon alone.
            Box(
                modifier = Modifier
                    .width(56.dp)
                    .height(56.dp)
                    .clickable { onBack() },
                contentAlignment = Alignment.Center
            ) {
                // The icon is tinted with the color chosen from alpha above.
                Icon(Icons.Filled.ArrowBack, "", tint = color)
            }


        }
    }
}

@Composable
@Preview
private fun ToolbarAbstractActionsPreview() = JalbeDexTheme(false) {

}
