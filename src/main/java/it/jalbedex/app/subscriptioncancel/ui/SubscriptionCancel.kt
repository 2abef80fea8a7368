/*
 * Shows the subscription cancellation screen, with instructions that depend on which provider
 * billed the user's plan. The public composable collects the view model's state and reports a
 * screen view once. It turns taps into actions sent back to the view model, except the Play Store
 * button, which acts on the Android context directly. The private overload is stateless and
 * renders only from the state and two callbacks. A survey alert dialog is drawn over the content
 * while the state asks for it, but never for CHARGEBEE plans.
 */
package it.jalbedex.app.subscriptioncancel.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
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
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.entity.subscription.EPlanProvider
import it.jalbedex.app.subscriptioncancel.R
import it.jalbedex.app.subscriptioncancel.data.SubscriptionCancelAction
import it.jalbedex.app.subscriptioncancel.data.SubscriptionCancelState
import it.jalbedex.app.subscriptioncancel.data.SubscriptionCancelViewModel

@Composable
fun SubscriptionCancel(
    viewModel: SubscriptionCancelViewModel
) {
    // The delegated property recomposes this function each time stateFlow emits, so every branch
    // below always reads the latest state.
    val state: SubscriptionCancelState by viewModel.stateFlow.collectAsState()

    // The context is read during composition because composition locals cannot be read inside the
    // click lambda where it is used.
    val context = LocalContext.current

    // A constant key makes the effect run once when the screen enters composition, not on every
    // recomposition, so ScreenViewed is not dispatched again when the state changes.
    LaunchedEffect(key1 = "subscription_cancel") {
        viewModel.dispatch(SubscriptionCancelAction.ScreenViewed)
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            // Tapping anywhere without a ripple hides the survey alert
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                viewModel.dispatch(SubscriptionCancelAction.HideSurveyAlert)
            }
    ) {
        // This resolves to the private overload because it takes a state and callbacks rather than
        // the view model, so it is not a recursive call.
        SubscriptionCancel(
            state = state,
            onClose = {
                viewModel.dispatch(SubscriptionCancelAction.Close)
            },
            onPlayStore = {
                context.execute(ContextAction.PlayStoreSubscriptions)
            }
        )

        // Both conditions must hold. With surveyAlert true and a PLAY_STORE plan the dialog shows,
        // while with a CHARGEBEE plan it stays hidden whatever surveyAlert is. Dismissing it sends
        // HideSurveyAlert, and it disappears only once the state clears the flag.
        if (state.surveyAlert && state.planProvider != EPlanProvider.CHARGEBEE) AlertDialog(
            onDismissRequest = {
                viewModel.dispatch(SubscriptionCancelAction.HideSurveyAlert)
            },
            confirmButton = {
                Text4Books(
                    text = stringResource(R.string.SUBSCRIPTION_CANCEL_survey_confirm),
                    modifier = Modifier
                        .padding(5.dp)
                        .clickable {
                            // The confirm action is a clickable text label rather than a button,
                            // and it only dispatches ShowSurvey, leaving the view model to decide
                            // what follows.
                            viewModel.dispatch(SubscriptionCancelAction.ShowSurvey)
                        },
                    color = MaterialTheme.colors.backgroundFirst,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = archivio
                )
            },
            title = {
                Text4Books(
                    text = stringResource(R.string.SUBSCRIPTION_CANCEL_survey_title),
                    color = MaterialTheme.colors.backgroundFirst,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = archivio
                )
            },
            text = {
                Text4Books(
                    text = stringResource(R.string.SUBSCRIPTION_CANCEL_survey_text),
                    color = MaterialTheme.colors.backgroundFirst,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = archivio
                )
            }
        )
    }
}

/**
 * Default no-op callbacks let this overload be called with only a state, and it never touches the
 * view model itself.
 */
@Composable
private fun SubscriptionCancel(
    state: SubscriptionCancelState,
    onClose: () -> Unit = {},
    onPlayStore: () -> Unit = {}
) {
    StatusBarTransparent(false)

    // The background is applied before the inset paddings, so its colour fills behind the status
    // and navigation bars while the content stays inside them and above the keyboard.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background)
            .statusBarsPadding()
            .navigationBarsPadding()
            .imePadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        JalbeDexTopAppBar(
            modifier = Modifier.fillMaxWidth(),
            title = stringResource(R.string.SUBSCRIPTION_CANCEL_title),
            onNavigationClicked = onClose
        )

        // The padding comes after verticalScroll, so it scrolls together with the content instead
        // of staying fixed at the edges.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // As an expression over the enum with no else branch, this when must name every
            // provider, so adding a provider fails compilation until it is mapped here. MANUAL,
            // REFERRAL and UNKNOWN all share the manual text.
            val textRes = when (state.planProvider) {
                EPlanProvider.MANUAL -> R.string.SUBSCRIPTION_CANCEL_manual
                EPlanProvider.CHARGEBEE -> R.string.SUBSCRIPTION_CANCEL_chargebee
                EPlanProvider.APP_STORE -> R.string.SUBSCRIPTION_CANCEL_apple
                EPlanProvider.PLAY_STORE -> R.string.SUBSCRIPTION_CANCEL_android
                EPlanProvider.SLASHERS -> R.string.SUBSCRIPTION_CANCEL_slashers
                EPlanProvider.REFERRAL -> R.string.SUBSCRIPTION_CANCEL_manual
                EPlanProvider.UNKNOWN -> R.string.SUBSCRIPTION_CANCEL_manual
            }
            Text4Books(
                text = stringResource(textRes),
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colors.backgroundFirst,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = archivio
            )

            // Only Play Store plans get an in-app button. The fixed 20dp spacer keeps a minimum
            // gap between the instructions and the button.
            if (state.planProvider == EPlanProvider.PLAY_STORE) {
                Spacer(Modifier.weight(1f))

                Spacer(Modifier.height(20.dp))

                // onPlayStore is wired by the public composable to open the Play Store
                // subscriptions action through the context, not through the view model.
                JalbeDexButton(
                    text = stringResource(R.string.SUBSCRIPTION_CANCEL_play_store),
                    modifier = Modifier.fillMaxWidth(),
                    onClick = onPlayStore
                )
            }
        }
    }
}
