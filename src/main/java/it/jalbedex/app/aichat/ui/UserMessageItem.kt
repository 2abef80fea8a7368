/*
 * Draws one user chat message as a bubble pushed to the trailing edge of the row, followed by a
 * fixed gap. The outer Box fills the width and aligns its child CenterEnd. The inner Box only
 * wraps its content, so the bubble grows with the text up to the row width minus 40dp at the start
 * and 16dp at the end. isLight() chooses the fill and border colours, and both use one corner
 * shape whose top-end corner is square.
 */
package it.jalbedex.app.aichat.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.aichat.data.TypeMessages
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.blackDark88
import it.jalbedex.app.common.theme.blackDark92
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.secondaryViolet
import it.jalbedex.app.common.theme.secondaryVioletLight

@Composable
fun UserMessageItem(item: TypeMessages.User) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.CenterEnd
    ) {
        // Modifier order matters here. The first padding leaves margins outside the bubble, then
        // background and border draw in the remaining area, and the last padding(8.dp) insets the
        // text inside the border. If the 8dp padding moved before background, it would sit outside
        // the coloured area. The border repeats the background's shape so that their edges line
        // up.
        Box(
            modifier = Modifier
                .padding(start = 40.dp, end = 16.dp)
                .wrapContentWidth()
                .background(
                    color = if (isLight()) secondaryVioletLight else blackDark92,
                    shape = RoundedCornerShape(
                        topStart = 8.dp,
                        topEnd = 0.dp,
                        bottomEnd = 8.dp,
                        bottomStart = 8.dp
                    )
                )
                .border(
                    1.dp, color = if (isLight()) secondaryViolet else blackDark88, RoundedCornerShape(
                        topStart = 8.dp,
                        topEnd = 0.dp,
                        bottomEnd = 8.dp,
                        bottomStart = 8.dp
                    )
                )
                .padding(8.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The text colour comes from MaterialTheme.colors.backgroundFirst and does not depend
            // on isLight(), unlike the bubble colours.
            Text4Books(
                text = item.text,
                color = MaterialTheme.colors.backgroundFirst,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 22.sp
            )
        }
    }
    // The Spacer is a sibling of the outer Box, not inside it, so the 16dp gap falls below the
    // bubble only when the caller stacks these children vertically.
    Spacer(modifier = Modifier.height(16.dp))
}
