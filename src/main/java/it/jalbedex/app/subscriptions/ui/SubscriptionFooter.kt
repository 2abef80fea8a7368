/*
 * Renders the bottom bar of a subscription screen for one SubscriptionCardItem: a divider, a
 * full-width purchase button and a small centered trial notice, all drawn on an elevated surface.
 * The button and the notice both read their text from item.plan, so the whole footer follows the
 * selected plan whenever a new item is passed. A click hands the same item back through
 * onPurchaseClicked. Two previews show it with a mock plan in light and dark themes.
 */
package it.jalbedex.app.subscriptions.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.compose.button.JalbeDexButton
import it.jalbedex.app.common.extension.color
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.entity.subscription.Plan
import it.jalbedex.app.subscriptions.data.SubscriptionCardItem

/**
 * The callback defaults to doing nothing, so callers such as the previews can leave it out; the
 * button never changes the item itself and only returns it to the caller.
 */
@Composable
fun SubscriptionFooter(
    item: SubscriptionCardItem,
    onPurchaseClicked: (SubscriptionCardItem) -> Unit = {},
) {
    // The 20.dp elevation gives the surface a shadow that sets the footer apart from the content
    // it sits next to.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.surface),
        elevation = 20.dp,
    ) {
        // The children are stacked from the top and centered, although each of them fills the full
        // width anyway.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colors.surface),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colors.onSecondary,
            )

            // The button label comes from item.plan.getPurchase(), so it changes with the plan.
            JalbeDexButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 17.dp, top = 16.dp, end = 17.dp, bottom = 8.dp),
                backgroundBrush = Brush.color(MaterialTheme.colors.primary),
                shape = RoundedCornerShape(24.dp),
                fontSize = 16.sp,
                minHeight = 48.dp,
                text = item.plan.getPurchase(),
                onClick = {
                    onPurchaseClicked(item)
                },
            )

            // In light themes the notice uses the theme's backgroundFirst color, otherwise plain
            // white; its text comes from item.plan.getTrialInfo().
            Text4Books(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 17.dp),
                text = item.plan.getTrialInfo(),
                color = if (isLight()) MaterialTheme.colors.backgroundFirst else Color.White,
                fontSize = 10.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = archivio,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * The preview wraps the footer in the light theme and builds the item from Plan.mock() with true
 * as its second argument.
 */
@Preview(showSystemUi = true, showBackground = true)
@Composable
private fun SubscriptionFooterPreview() {
    JalbeDexTheme(darkTheme = false) {
        SubscriptionFooter(
            item = SubscriptionCardItem(
                Plan.mock(),
                true,
            ),
        )
    }
}

/**
 * Same item as the light preview, so the two differ only in darkTheme = true.
 */
@Composable
@Preview(showSystemUi = true, showBackground = true)
private fun SubscriptionFooterDarkPreview() {
    JalbeDexTheme(darkTheme = true) {
        SubscriptionFooter(
            item = SubscriptionCardItem(
                Plan.mock(),
                true,
            ),
        )
    }
}
