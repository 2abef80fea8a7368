/*
 * Draws a purchase footer on an elevated surface: a full-width divider on top, then a padded,
 * centred column with a purchase button and a small centred note below it. Pressing the button
 * hands the card the footer was built with to the caller's callback. Two previews render the
 * footer with the Cloud card, one in the light theme and one in the dark theme.
 */
package it.jalbedex.app.subscriptionfreemium.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.compose.button.JalbeDexButton
import it.jalbedex.app.common.extension.color
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.subscriptionfreemium.R
import it.jalbedex.app.subscriptionfreemium.data.SubscriptionFreemiumCard

/**
 * The click handler receives the same card passed in, so one handler can serve footers for
 * different cards; the default does nothing when no handler is given.
 */
@Composable
fun SubscriptionFreemiumFooter(
    card: SubscriptionFreemiumCard,
    onPurchaseClicked: (SubscriptionFreemiumCard) -> Unit = {},
) {
    // The 20 dp elevation gives the surface a shadow that separates the footer from the content
    // beside it.
    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = MaterialTheme.colors.background,
        elevation = 20.dp
    ) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // The divider sits outside the padded column, so it spans the full width.
            Divider(
                color = MaterialTheme.colors.onSecondary,
                modifier = Modifier.fillMaxWidth()
            )
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(17.dp)
                    .background(MaterialTheme.colors.background),
            ) {
                JalbeDexButton(
                    text = stringResource(R.string.SUBSCRIPTION_FREEMIUM_prompt_button),
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { onPurchaseClicked(card) },
                    brush = Brush.color(MaterialTheme.colors.primary)
                )
                Spacer(modifier = Modifier.height(14.dp))
                Text4Books(
                    text = stringResource(R.string.SUBSCRIPTION_FREEMIUM_trial_cancel),
                    color = MaterialTheme.colors.backgroundFirst,
                    fontSize = 12.sp,
                    fontFamily = archivio,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }
}

/**
 * No handler is passed, so the preview's button does nothing.
 */
@Preview
@Composable
private fun SubscriptionFooterPreview() {
    JalbeDexTheme(darkTheme = false) {
        SubscriptionFreemiumFooter(
            card = SubscriptionFreemiumCard.Cloud
        )
    }
}

@Preview
@Composable
private fun SubscriptionFooterDarkPreview() {
    JalbeDexTheme(darkTheme = true) {
        SubscriptionFreemiumFooter(
            card = SubscriptionFreemiumCard.Cloud
        )
    }
}
