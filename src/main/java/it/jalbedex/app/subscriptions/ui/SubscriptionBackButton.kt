/*
 * Draws a tappable label-and-close-icon row at the end edge of a lazy list item, and calls the
 * supplied back lambda when the row is tapped. A full-width Box with TopEnd alignment pushes the
 * Row to the end, 25 dp in from the edge. The Row holds the text, an 8 dp gap and a 24 dp icon.
 */
package it.jalbedex.app.subscriptions.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.subscriptions.R

/**
 * Declared as a LazyItemScope extension, so it can only be called from inside a lazy list item
 * block. The scope is not otherwise used in the body.
 */
@Composable
fun LazyItemScope.SubscriptionBackButton(back: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 0.dp,
                end = 25.dp,
                bottom = 15.dp,
                top = 16.dp,
            ),
        contentAlignment = Alignment.TopEnd
    ) {
        // The clickable sits on the Row, not the Box, so the tap area covers only the text, gap
        // and icon. The padding and the empty space before them do not respond to taps.
        Row(
            modifier = Modifier.clickable(onClick = back),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Text4Books(
                text = stringResource(R.string.SUBSCRIPTION_plans_skip_free_trial),
                color = MaterialTheme.colors.secondary,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = archivio,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.width(8.dp))
            // The drawable comes from the common module's R rather than this module's R, and the
            // theme's backgroundFirst colour tints it.
            Icon(
                painter = painterResource(it.jalbedex.app.common.R.drawable.close),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = MaterialTheme.colors.backgroundFirst
            )
        }
    }
}
