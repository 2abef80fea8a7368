/*
 * Shows a screen that explains how to reactivate a subscription, with the message chosen by the
 * plan provider held in the view model's state. The public composable collects the state flow,
 * reports a ScreenViewed action once, and connects closing to a Close action and the button to a
 * context action that opens Play Store subscriptions. The private overload is stateless. It draws
 * a top bar over a scrollable body and adds a button only for Play Store plans.
 */
package it.jalbedex.app.subscriptionreactivation.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.compose.button.JalbeDexButton
import it.jalbedex.app.common.compose.statusbar.StatusBarTransparent
import it.jalbedex.app.common.compose.topappbar.JalbeDexTopAppBar
import it.jalbedex.app.common.context.ContextAction
import it.jalbedex.app.common.extension.execute
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.entity.subscription.EPlanProvider
import it.jalbedex.app.subscriptionreactivation.R
import it.jalbedex.app.subscriptionreactivation.data.SubscriptionReactivationAction
import it.jalbedex.app.subscriptionreactivation.data.SubscriptionReactivationState
import it.jalbedex.app.subscriptionreactivation.data.SubscriptionReactivationViewModel

@Composable
fun SubscriptionReactivation(viewModel: SubscriptionReactivationViewModel) {
    // collectAsState recomposes this function each time the state flow emits, so the layout always
    // reflects the latest provider.
    val state by viewModel.stateFlow.collectAsState()
    val context = LocalContext.current

    // The constant key means the effect runs when the screen enters composition and not on later
    // recompositions, so ScreenViewed is dispatched once per appearance.
    LaunchedEffect("subscription_reactivation") {
        viewModel.dispatch(SubscriptionReactivationAction.ScreenViewed)
    }
    // Close goes through the view model, while the Play Store callback is handled here with the
    // context, so pressing the button dispatches no action.
    SubscriptionReactivation(
        state = state,
        onClose = { viewModel.dispatch(SubscriptionReactivationAction.Close) },
        onPlayStore = { context.execute(ContextAction.PlayStoreSubscriptions) }
    )
}

/**
 * Default no-op callbacks let this layout be called with only a state.
 */
@Composable
private fun SubscriptionReactivation(
    state: SubscriptionReactivationState,
    onClose: () -> Unit = {},
    onPlayStore: () -> Unit = {}
) {
    StatusBarTransparent()
    // The system-bar and keyboard insets are applied to the outer column so both the top bar and
    // the body stay clear of them.
    Column(
        Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background)
            .statusBarsPadding()
            .navigationBarsPadding()
            .imePadding()
    ) {

        JalbeDexTopAppBar(
            modifier = Modifier.fillMaxWidth(),
            title = stringResource(R.string.SUBSCRIPTION_REACTIVATION_title),
            onNavigationClicked = onClose
        )

        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(20.dp)
        ) {
            Text4Books(
                text = stringResource(
                    id = when (state.planProvider) {
                        EPlanProvider.MANUAL -> R.string.SUBSCRIPTION_REACTIVATION_manual

                        EPlanProvider.CHARGEBEE -> R.string.SUBSCRIPTION_REACTIVATION_chargebee

                        EPlanProvider.APP_STORE -> R.string.SUBSCRIPTION_REACTIVATION_apple

                        EPlanProvider.PLAY_STORE -> R.string.SUBSCRIPTION_REACTIVATION_android

                        EPlanProvider.SLASHERS -> R.string.SUBSCRIPTION_REACTIVATION_slashers

                        EPlanProvider.REFERRAL -> R.string.SUBSCRIPTION_REACTIVATION_manual

                        EPlanProvider.UNKNOWN -> R.string.SUBSCRIPTION_REACTIVATION_manual
                    }
                ),
                modifier = Modifier
                    .fillMaxWidth(),
                color = MaterialTheme.colors.backgroundFirst,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = archivio
            )

            // Only Play Store plans get a button, because its action opens the Play Store
            // subscription page. The button label reuses the same string as the Android body text.
            if (state.planProvider == EPlanProvider.PLAY_STORE) {
                Spacer(Modifier.weight(1f))
                // This fixed 20 dp gap separates the text from the button.
                Spacer(Modifier.height(20.dp))
                JalbeDexButton(
                    text = stringResource(R.string.SUBSCRIPTION_REACTIVATION_android),
                    modifier = Modifier.fillMaxWidth(),
                    onClick = onPlayStore
                )
            }
        }
    }
}
