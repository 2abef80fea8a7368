/*
 * Renders one chat error message as text inside a red-outlined rounded box, in a full-width column
 * followed by a fixed gap. The only outside input besides the message is whether it is the last
 * item, which enlarges its bottom padding.
 */
package it.jalbedex.app.aichat.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.aichat.data.TypeMessages
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.secondaryRed

@Composable
fun ErrorMessageItem(
    message: TypeMessages.Error,
    isLast: Boolean
) {
    // Outer padding comes before fillMaxWidth and a second 8dp padding after it, so content sits
    // 16dp in from each side. The bottom gap is 60dp plus 8dp when isLast is true, otherwise just
    // the inner 8dp.
    Column(
        modifier = Modifier
            .padding(
                start = 8.dp,
                top = 0.dp,
                end = 8.dp,
                bottom = if (isLast) 60.dp else 0.dp
            )
            .fillMaxWidth()
            .padding(8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The background is transparent, so only the red outline shows. The trailing 8dp padding
        // lies inside the border, between the outline and the text.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = Color.Transparent
                )
                .border(
                    width = 1.dp,
                    color = secondaryRed,
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(8.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Modifier.align centers this child, overriding the box's TopStart content alignment
            // for it.
            Text4Books(
                text = message.text,
                modifier = Modifier.align(alignment = Alignment.Center),
                color = MaterialTheme.colors.backgroundFirst,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 22.sp
            )
        }

        // The spacer sits inside the padded column, so a non-last error leaves 16dp plus 8dp below
        // the box, and the last one leaves 84dp.
        Spacer(modifier = Modifier.height(16.dp))
    }
}
