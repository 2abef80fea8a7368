/*
 * Draws a horizontal bar pairing a bold feedback title with a rounded button; the button only
 * reports the request through the callback, leaving any screen change to the caller.
 */
package it.jalbedex.app.mediaread.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.R
import it.jalbedex.app.common.compose.button.JalbeDexButton
import it.jalbedex.app.common.extension.color
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst

/**
 * Holds no state, and showFeedbackScreen is only ever called with true, so hiding the feedback
 * screen must happen elsewhere.
 */
@Composable
internal fun StickyBottomFeedback(showFeedbackScreen: (Boolean) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 13.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Equal 0.5 weights split the width left after 16 dp side padding, so a 360 dp row gives
        // title and button 164 dp each.
        Box(
            modifier = Modifier.weight(0.5f),
            contentAlignment = Alignment.CenterStart,
        ) {
            // Colored with the backgroundFirst theme value and pinned to the start of its half.
            Text4Books(
                text = stringResource(R.string.COMMON_read_feedback_title),
                color = MaterialTheme.colors.backgroundFirst,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = archivio,
            )
        }
        // Fills its weighted half with the theme primary colour.
        JalbeDexButton(
            text = stringResource(R.string.COMMON_read_feedback_button),
            modifier = Modifier.weight(0.5f),
            shape = RoundedCornerShape(22.dp),
            backgroundBrush = Brush.color(MaterialTheme.colors.primary),
            fontSize = 14.sp,
            onClick = {
                showFeedbackScreen(true)
            },
        )
    }
}
