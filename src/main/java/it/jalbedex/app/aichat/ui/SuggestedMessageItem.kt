/*
 * Renders a block of suggested chat messages as tappable chips under a bold caption, passing the
 * tapped text back through a callback. The caption and chip colours switch on isLight(), and each
 * entry of the suggestion list becomes one chip in list order.
 */
package it.jalbedex.app.aichat.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.aichat.R
import it.jalbedex.app.aichat.data.TypeMessages
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.black60
import it.jalbedex.app.common.theme.blackDark
import it.jalbedex.app.common.theme.blackDark32
import it.jalbedex.app.common.theme.blackDark88
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.secondaryYellowLight

/**
 * Holds no state. A tap sends the chip's exact string to onSendMessage, and whatever handles that
 * callback decides what happens next.
 */
@Composable
fun SuggestedMessageItem(
    item: TypeMessages.Suggested,
    onSendMessage: (String) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 0.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        // The 32dp start padding matches the chips' 32dp inset, so the caption lines up with their
        // left edge.
        Text4Books(
            text = stringResource(R.string.AI_CHAT_suggestions_title),
            modifier = Modifier.padding(start = 32.dp),
            color = if (isLight()) black60 else blackDark32,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 20.sp,
        )
        // Even with an empty messages list, the caption and this spacer are still drawn.
        Spacer(modifier = Modifier.height(8.dp))
        // Padding comes before clickable, so the 32dp inset is not clickable. The chip's fill,
        // border and inner 8dp padding are.
        item.messages.forEach { suggestion ->
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 32.dp)
                    .clickable { onSendMessage(suggestion) }
                    .background(
                        color = if (isLight()) secondaryYellowLight else blackDark,
                        shape = RoundedCornerShape(8.dp),
                    )
                    .border(
                        width = 1.dp,
                        color = if (isLight()) secondaryYellowLight else blackDark88,
                        shape = RoundedCornerShape(8.dp),
                    )
                    .padding(8.dp),
            ) {
                // The text colour comes from a MaterialTheme extension, not from an isLight()
                // branch.
                Text4Books(
                    text = suggestion,
                    color = MaterialTheme.colors.backgroundFirst,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 22.sp,
                )
            }
            // This gap follows every chip, including the last one.
            Spacer(modifier = Modifier.height(8.dp))
        }
        // With the 8dp gap after the last chip, the block ends with 20dp of space below it.
        Spacer(modifier = Modifier.height(12.dp))
    }
}
