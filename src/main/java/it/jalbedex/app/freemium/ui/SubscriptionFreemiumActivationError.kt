/*
 * Draws a centred error panel with a title, a description and two full-width buttons. Taps on the
 * buttons go back to the caller through the retry and customer-service callbacks. The composable
 * keeps no state of its own, so the caller decides when it appears and what each tap does. Two
 * previews draw it under the light and the dark theme.
 */
package it.jalbedex.app.freemium.ui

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

/**
 * With visible set to false the panel is left out of composition entirely rather than drawn
 * hidden; the default true always draws it.
 */
@Composable
fun SubscriptionFreemiumActivationError(
    onRetryClicked: () -> Unit,
    onCustomerServiceClicked: () -> Unit,
    modifier: Modifier = Modifier,
    visible: Boolean = true
) {
    if (visible) {
        // Modifier order matters here. The background and the empty clickable come before the
        // padding, so they cover the whole area including the 16 dp inset. The panel is opaque and
        // swallows taps across its full size.
        Column(
            modifier = modifier
                .background(MaterialTheme.colors.background)
                .clickable(onClick = {}) // to prevent click on below components
                .padding(16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Title and description share the same colour and font and differ only in size and
            // weight: 20 sp bold here, 18 sp normal below.
            Text4Books(
                text = stringResource(R.string.MAIN_subscription_activation_error_title),
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colors.backgroundFirst,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = archivio,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(20.dp))
            Text4Books(
                text = stringResource(R.string.MAIN_subscription_activation_error_description),
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colors.backgroundFirst,
                fontSize = 18.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = archivio,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(30.dp))
            // Retry comes first, separated from the description and from the customer-service
            // button by equal 30 dp gaps.
            JalbeDexButton(
                text = stringResource(R.string.MAIN_subscription_activation_error_retry),
                modifier = Modifier.fillMaxWidth(),
                onClick = { onRetryClicked() }
            )
            Spacer(modifier = Modifier.height(30.dp))
            JalbeDexButton(
                text = stringResource(R.string.MAIN_subscription_activation_error_customer_service),
                modifier = Modifier.fillMaxWidth(),
                onClick = { onCustomerServiceClicked() }
            )
        }
    }
}

/**
 * Both previews pass no-op callbacks and rely on the default visible = true; they differ only in
 * darkTheme.
 */
@Preview
@Composable
private fun SubscriptionFreemiumActivationErrorPreview() {
    JalbeDexTheme(darkTheme = false) {
        SubscriptionFreemiumActivationError(
            onRetryClicked = {},
            onCustomerServiceClicked = {}
        )
    }
}

@Preview
@Composable
private fun SubscriptionFreemiumActivationErrorDarkPreview() {
    JalbeDexTheme(darkTheme = true) {
        SubscriptionFreemiumActivationError(
            onRetryClicked = {},
            onCustomerServiceClicked = {}
        )
    }
}
