/*
 * Shows a full-screen dimmed overlay with a card telling the user their subscription expired on a
 * given date, offering a renew button and a dismiss link. The public overload connects the screen
 * to the view model: it dispatches Viewed when the screen first appears, and on renew it
 * dispatches Renew, opens the Play Store subscriptions page through a context action, then calls
 * onBack. The internal overload is pure layout driven only by its date and callbacks, so it can be
 * previewed without a view model.
 */
package it.jalbedex.app.subscriptionexpired.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.compose.button.JalbeDexButton
import it.jalbedex.app.common.context.ContextAction
import it.jalbedex.app.common.extension.execute
import it.jalbedex.app.common.extension.noIndicationClickable
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.primaryBlack
import it.jalbedex.app.subscriptionexpired.R
import it.jalbedex.app.subscriptionexpired.data.SubscriptionExpiredAction
import it.jalbedex.app.subscriptionexpired.data.SubscriptionExpiredViewModel

/**
 * Entry point for callers that own a view model; date must already be formatted for display, since
 * it is only inserted into a string resource.
 */
@Composable
fun SubscriptionExpired(
    viewModel: SubscriptionExpiredViewModel,
    onBack: () -> Unit = {},
    date: String
) {
    // The context is read here during composition because the onRenew lambda runs later from a
    // click, where LocalContext cannot be read.
    val context = LocalContext.current
    // The constant key makes Viewed fire once per entry into composition, not on every
    // recomposition; it fires again only if the screen leaves and re-enters composition.
    LaunchedEffect("subscription_expired") {
        viewModel.dispatch(SubscriptionExpiredAction.Viewed)
    }
    // Renew dispatches the action before leaving the app for the store, and onBack comes last so
    // the overlay is closed when the user returns.
    SubscriptionExpired(
        date = date,
        onBack = onBack,
        onRenew = {
            viewModel.dispatch(SubscriptionExpiredAction.Renew)
            context.execute(ContextAction.PlayStoreSubscriptions)
            onBack()
        },
    )
}

@Composable
internal fun SubscriptionExpired(
    date: String,
    onBack: () -> Unit = {},
    onRenew: () -> Unit = {},
) {
    // The scrim's clickable sits before padding, so taps anywhere on the dimmed area, including
    // the 20dp margin, dismiss through onBack.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(primaryBlack.copy(alpha = 0.8f))
            .noIndicationClickable { onBack() }
            .padding(20.dp),
        contentAlignment = Alignment.Center
    ) {
        // The empty clickable also sits before padding, so the whole card area consumes taps that
        // would otherwise reach the scrim and close the dialog.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colors.surface, RoundedCornerShape(10.dp))
                .noIndicationClickable { /* Blocca la propagazione del click */ }
                .padding(20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The alert icon switches to its dark drawable when the theme is not light.
            Image(
                if (isLight()) {
                    painterResource(R.drawable.icon_alert)
                } else {
                    painterResource(R.drawable.icon_alert_dark)
                },
                contentDescription = null,
                modifier = Modifier
                    .size(64.dp)
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text4Books(
                text = stringResource(R.string.SUBSCRIPTION_EXPIRED_title),
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colors.backgroundFirst,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = archivio,
                textAlign = TextAlign.Center,
                lineHeight = 28.sp
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The date string is passed as the format argument of the info resource.
            Text4Books(
                text = stringResource(R.string.SUBSCRIPTION_EXPIRED_info, date),
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colors.secondary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = archivio,
                textAlign = TextAlign.Center,
                lineHeight = 22.sp
            )
            Spacer(modifier = Modifier.height(24.dp))
            // The button only forwards onRenew; any tracking or navigation belongs to the caller's
            // lambda.
            JalbeDexButton(
                text = stringResource(R.string.SUBSCRIPTION_EXPIRED_renew),
                onClick = onRenew,
                modifier = Modifier.fillMaxWidth(),
                minHeight = 48.dp
            )
            Spacer(modifier = Modifier.height(24.dp))
            // This text dismisses through onBack like the scrim, but uses the standard clickable,
            // so unlike the scrim and card it shows a press indication.
            Text4Books(
                text = stringResource(R.string.SUBSCRIPTION_EXPIRED_remember),
                modifier = Modifier.clickable { onBack() },
                color = MaterialTheme.colors.backgroundFirst,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = archivio,
                textAlign = TextAlign.Center
            )
        }
    }
}

// region Previews

@Composable
private fun RateUsPreview() {
    JalbeDexTheme(true) {
        // This preview uses the internal overload, so no ViewModel is needed and both callbacks
        // default to no-ops.
        SubscriptionExpired(
            date = "26 Luglio 2025",
        )
    }
}

// endregion
