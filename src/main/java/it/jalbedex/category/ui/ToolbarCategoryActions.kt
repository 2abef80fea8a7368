/*
 * Draws a top bar for a category screen. It stacks a spacer the height of the status bar, then a
 * 56dp row with a back button at the start and an optional share button at the end, then an
 * optional divider. isDark sets the icon tint to white or to the theme's backgroundFirst colour,
 * and it also decides whether the divider is drawn. Clicks go straight to the caller's lambdas,
 * and the bar keeps no state of its own.
 */
package it.jalbedex.category.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import it.jalbedex.app.common.R
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.backgroundFirst

@Composable
fun ToolbarCategoryActions(
    onBack: () -> Unit,
    onShareClicked: () -> Unit,
    isDark: Boolean,
    showShare: Boolean
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Reserves the status bar's height so the row below starts under the system bar when
        // content is drawn edge to edge.
        Spacer(
            Modifier
                .windowInsetsTopHeight(
                    WindowInsets.statusBars
                )
                .fillMaxWidth()
        )
        // SpaceBetween puts the back button at the start and the share button at the end. When
        // showShare is false, the single remaining child stays at the start.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween

        ) {
            // The whole 56dp square takes the tap, not just the icon inside it.
            Box(
                modifier = Modifier
                    .width(56.dp)
                    .height(56.dp)
                    .clickable { onBack() },
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    imageVector = Icons.Filled.ArrowBack,
                    contentDescription = "",
                    tint = if (isDark) Color.White else MaterialTheme.colors.backgroundFirst
                )
            }
            if (showShare) {
                Box(
                    modifier = Modifier
                        .width(56.dp)
                        .height(56.dp)
                        .clickable { onShareClicked() },
                    contentAlignment = Alignment.Center
                ) {
                    // The share drawable is drawn at 20dp inside the same 56dp touch square as the
                    // back button.
                    Icon(
                        painter = painterResource(id = R.drawable.share),
                        contentDescription = "",
                        modifier = Modifier.size(20.dp),
                        tint = if (isDark) Color.White else MaterialTheme.colors.backgroundFirst
                    )
                }
            }
        }
        // The divider appears only when isDark is false, so the dark variant has no line under the
        // bar.
        if (!isDark) {
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colors.onSecondary,
                thickness = 1.dp
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun ToolbarCategoryActionsPreview() {
    // Sets isDark to false and showShare to true, so both buttons and the divider are visible.
    JalbeDexTheme(false) {
        ToolbarCategoryActions(
            onBack = {},
            onShareClicked = {},
            isDark = false,
            showShare = true
        )
    }
}
