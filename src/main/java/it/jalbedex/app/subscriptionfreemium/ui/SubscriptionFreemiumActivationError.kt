/*
 * Shows an error panel for a failed subscription activation, with a title, a description and two
 * full-width buttons that pass taps to the caller's retry and customer-service callbacks. When
 * isVisible is false nothing is composed, so the caller can keep this in its layout and toggle it
 * with a flag. Two previews render it in the light and dark theme with empty callbacks.
 */
package it.jalbedex.app.subscriptionfreemium.ui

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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.R
import it.jalbedex.app.common.compose.button.JalbeDexButton
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst

@Composable
fun SubscriptionFreemiumActivationError(
    onRetryClicked: () -> Unit,
    onCustomerServiceClicked: () -> Unit,
    modifier: Modifier = Modifier,
    isVisible: Boolean = true,
) {
    // Hiding skips composition entirely, so when false no background or touch-blocking area is
    // left behind.
    if (isVisible) {
        // The caller's modifier is applied first, so its size and placement wrap the background
        // and click handling. Padding comes after clickable, so the padded border still swallows
        // touches.
        Column(
            modifier = modifier
                .background(MaterialTheme.colors.background)
                // Consumes touches so they don't reach the content underneath
                .clickable(onClick = { })
                .padding(16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The title is bold at 20 sp and the description is normal weight at 18 sp. Both are
            // centred and use the theme's backgroundFirst colour over the background colour.
            Text4Books(
                text = stringResource(R.string.MAIN_subscription_activation_error_title),
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colors.backgroundFirst,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = archivio,
                textAlign = TextAlign.Center
            )
            // The gaps are 20 dp between title and description and 30 dp above each button.
            Spacer(Modifier.height(20.dp))
            Text4Books(
                text = stringResource(R.string.MAIN_subscription_activation_error_description),
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colors.backgroundFirst,
                fontSize = 18.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = archivio,
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(30.dp))
            // Retry and customer service are separate callbacks, so the caller decides what each
            // tap does.
            JalbeDexButton(
                text = stringResource(R.string.MAIN_subscription_activation_error_retry),
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    onRetryClicked()
                }
            )
            Spacer(Modifier.height(30.dp))
            JalbeDexButton(
                text = stringResource(R.string.MAIN_subscription_activation_error_customer_service),
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    onCustomerServiceClicked()
                }
            )
        }
    }
}

/**
 * This preview uses the light theme with no-op callbacks.
 */
@Preview()
@Composable
private fun SubscriptionFreemiumActivationErrorPreview() {
    JalbeDexTheme(
        darkTheme = false,
        content = { SubscriptionFreemiumActivationError({}, {}) }
    )
}

/**
 * This preview uses the dark theme to check the colours against the dark palette.
 */
@Preview()
@Composable
private fun SubscriptionFreemiumActivationErrorDarkPreview() {
    JalbeDexTheme(darkTheme = true) {
        SubscriptionFreemiumActivationError({}, {})
    }
}
