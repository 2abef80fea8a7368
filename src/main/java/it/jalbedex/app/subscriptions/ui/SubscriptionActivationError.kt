/*
 * Shows a full-surface panel for a failed subscription activation, with retry and customer-service
 * actions passed in as callbacks. When visible is false it emits nothing. Otherwise a centered
 * column stacks a bold title, a description and two full-width buttons. Two previews render it
 * under JalbeDexTheme with false and with true.
 */
package it.jalbedex.app.subscriptions.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.MaterialTheme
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
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.subscriptions.R

/**
 * The caller owns all behaviour. This composable keeps no state and only forwards each button tap
 * to the matching callback, once per tap.
 */
@Composable
fun SubscriptionActivationError(
    onRetryClicked: () -> Unit,
    onCustomerServiceClicked: () -> Unit,
    modifier: Modifier = Modifier,
    visible: Boolean = true,
) {
    // When false, no background or click-consuming layer is emitted, so whatever lies underneath
    // stays visible and receives touches.
    if (visible) {
        // The background is applied before padding, so the theme background colour also fills the
        // 16dp border around the content.
        Column(
            modifier = modifier
                .background(MaterialTheme.colors.background)
                .padding(16.dp)
                // No-op click handler so clicks are consumed by this layer
                .clickable {},
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The title and description differ only in text, size (20sp vs 18sp) and weight. Both
            // use the backgroundFirst theme colour and fill the width so that centred alignment
            // takes effect.
            Text4Books(
                text = stringResource(R.string.MAIN_subscription_activation_error_title),
                modifier = Modifier
                    .fillMaxWidth(),
                color = MaterialTheme.colors.backgroundFirst,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = archivio,
                textAlign = TextAlign.Center,
            )

            Spacer(modifier = Modifier.height(20.dp))

            Text4Books(
                text = stringResource(R.string.MAIN_subscription_activation_error_description),
                modifier = Modifier
                    .fillMaxWidth(),
                color = MaterialTheme.colors.backgroundFirst,
                fontSize = 18.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = archivio,
                textAlign = TextAlign.Center,
            )

            Spacer(modifier = Modifier.height(30.dp))

            // Both buttons get the same solid brush built from the primary colour through the
            // Brush.color extension, so only their text and callback tell them apart.
            JalbeDexButton(
                text = stringResource(R.string.MAIN_subscription_activation_error_retry),
                modifier = Modifier
                    .fillMaxWidth(),
                backgroundBrush = Brush.color(MaterialTheme.colors.primary),
                onClick = onRetryClicked,
            )

            Spacer(modifier = Modifier.height(30.dp))

            JalbeDexButton(
                text = stringResource(R.string.MAIN_subscription_activation_error_customer_service),
                modifier = Modifier
                    .fillMaxWidth(),
                backgroundBrush = Brush.color(MaterialTheme.colors.primary),
                onClick = onCustomerServiceClicked,
            )
        }
    }
}

/**
 * Passes false to the theme wrapper with no-op callbacks, so the preview shows the panel's layout
 * without any actions.
 */
@Preview
@Composable
private fun SubscriptionActivationErrorPreview() {
    JalbeDexTheme(false) {
        SubscriptionActivationError(
            onRetryClicked = {},
            onCustomerServiceClicked = {},
        )
    }
}

/**
 * Same as the preview above, but with true passed to the theme wrapper, so both theme variants can
 * be compared side by side.
 */
@Preview
@Composable
private fun SubscriptionActivationErrorDarkPreview() {
    JalbeDexTheme(true) {
        SubscriptionActivationError(
            onRetryClicked = {},
            onCustomerServiceClicked = {},
        )
    }
}
