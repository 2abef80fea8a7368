/*
 * Draws a top bar with a back button at the start and a share button at the end, each forwarding
 * taps to a callback from the caller, so the bar itself holds no state. A spacer sized to the
 * status bar inset sits above the 56dp row so the buttons start below the status bar, and a
 * preview renders the bar inside the app theme.
 */
package it.jalbedex.app.common.compose.detail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import it.jalbedex.app.common.R
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.backgroundFirst

/**
 *
 * SKILL APP BAR
 *
 **/
@Composable
fun ToolbarSkillActions(onBack: () -> Unit, onShareClicked: () -> Unit, isDark: Boolean) {
    Column {
        // Its height follows the status bar inset, so with a 24dp status bar the row starts 24dp
        // down; without it the icons would overlap system content whenever the screen draws behind
        // the status bar.
        Spacer(Modifier
            .windowInsetsTopHeight(WindowInsets.statusBars)
            .fillMaxWidth())

        // SpaceBetween with exactly two children pins the back button to the start edge and the
        // share button to the end edge, whatever the screen width.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
            modifier = Modifier.fillMaxWidth()
                .height(56.dp)
        ) {

            // The whole 56 by 56dp box is clickable, not just the icon, so the touch target is
            // larger than the drawn arrow.
            Box(
                modifier = Modifier.width(56.dp)
                    .height(56.dp)
                    .clickable { onBack() },
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    imageVector = Icons.Filled.ArrowBack,
                    contentDescription = "",
                    tint = MaterialTheme.colors.backgroundFirst
                )
            }

            Box(
                modifier = Modifier.width(56.dp)
                    .height(56.dp)
                    .clickable { onShareClicked() },
                contentAlignment = Alignment.Center,
            ) {

                // The drawable is shrunk to 20dp and tinted with the same theme color as the back
                // arrow so both icons match.
                Icon(
                    painter = painterResource(R.drawable.share),
                    contentDescription = "",
                    modifier = Modifier.size(20.dp),
                    tint = MaterialTheme.colors.backgroundFirst
                )
            }
        }
    }
}

@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun ToolbarSkillActionsPreview() {
    JalbeDexTheme(false) {
        // Empty lambdas leave both buttons inert in the preview.
        ToolbarSkillActions(onBack = {}, onShareClicked = {}, isDark = false)
    }
}
