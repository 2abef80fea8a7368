/*
 * Renders a fixed-height footer for a subscription card: a top divider, a full-width subscribe
 * button and a centred note about turning off automatic renewal. The composable does not read any
 * field of the card item. It only hands the same item back through onClick, so the caller decides
 * what a tap does. Two previews show it with a mock AI plan, one in the light theme and one in the
 * dark theme.
 */
package it.jalbedex.app.subscriptions.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.compose.button.JalbeDexButton
import it.jalbedex.app.common.extension.color
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.entity.subscription.Plan
import it.jalbedex.app.subscriptions.data.SubscriptionCardItem

/**
 * The onClick default is a no-op, so callers that omit it get a button that does nothing. The
 * height has no default and sets the footer's exact size.
 */
@Composable
fun SubscriptionAiFooter(
    item: SubscriptionCardItem,
    onClick: (SubscriptionCardItem) -> Unit = {},
    height: Dp
) {
    // The button needs at least 72 dp (48 dp minimum height plus 16 dp top and 8 dp bottom
    // padding), and the note adds 17 dp of bottom padding. Out of 120 dp, that leaves room for the
    // divider and the note text. With Arrangement.Top, any spare height collects below the note.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(height)
            .background(MaterialTheme.colors.surface),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colors.onSecondary
        )

        // The lambda captures item, so the callback receives the instance this footer was built
        // with.
        JalbeDexButton(
            onClick = { onClick(item) },
            text = "Abbonati ora",
            minHeight = 48.dp,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 17.dp,  top = 16.dp, end = 17.dp, bottom = 8.dp),
            backgroundBrush = Brush.color(MaterialTheme.colors.primary),
            shape = RoundedCornerShape(24.dp),
            fontSize = 16.sp
        )

        // fillMaxWidth lets TextAlign.Center centre wrapped lines across the whole footer, not
        // just inside the text's own width.
        Text4Books(
            text = "Puoi disattivare il rinnovo automatico quando vuoi",
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 17.dp),
            color = MaterialTheme.colors.secondary,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = archivio,
            textAlign = TextAlign.Center
        )
    }
}


@Preview(showBackground = true)
@Composable
private fun SubscriptionAiFooterPreview() {
    JalbeDexTheme(darkTheme = false) {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            modifier = Modifier.padding(16.dp)
        ) {
            // isSelected is set only to build a valid item; the footer ignores it.
            SubscriptionAiFooter(
                item = SubscriptionCardItem(
                    plan = Plan.mockAi(),
                    isSelected = true
                ),
                height = 120.dp
            )
        }
    }
}

/**
 * The theme is set explicitly through darkTheme, so uiMode here only changes the preview's
 * system configuration.
 */
@Preview(name = "Dark Mode", showBackground = true, uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun SubscriptionAiFooterDarkPreview() {
    JalbeDexTheme(darkTheme = true) {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            modifier = Modifier.padding(16.dp)
        ) {
            // This uses the same item and height as the light preview, so the two previews differ
            // only in theme.
            SubscriptionAiFooter(
                item = SubscriptionCardItem(
                    plan = Plan.mockAi(),
                    isSelected = true
                ),
                height = 120.dp
            )
        }
    }
}
