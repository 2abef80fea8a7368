/*
 * Renders the freemium offer screen from a FreemiumOfferViewModel, turning its state into one of
 * two layouts and user taps into dispatched actions. On first composition it reports the view
 * once, then listens on the event flow for one-off events that open customer service or restart
 * the app. The state flag isUserInAbTest picks SubscriptionAiContent over FreemiumOfferContent.
 * Both layouts share the same back handling, which clears a cancelled purchase before closing.
 */
package it.jalbedex.app.freemium.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import it.jalbedex.app.common.context.ContextAction
import it.jalbedex.app.common.extension.execute
import it.jalbedex.app.common.extension.findActivity
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.freemium.data.FreemiumOfferAction
import it.jalbedex.app.freemium.data.FreemiumOfferEvent
import it.jalbedex.app.freemium.data.FreemiumOfferState
import it.jalbedex.app.freemium.data.FreemiumOfferViewModel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

@Composable
fun FreemiumOffer(
    viewModel: FreemiumOfferViewModel,
) {
    // collectAsState recomposes the screen whenever the view model emits a new state.
    val state by viewModel.stateFlow.collectAsState()

    val context = LocalContext.current
    // findActivity can return null, and purchase taps are then ignored because Purchase needs an
    // Activity.
    val activity = LocalContext.current.findActivity()

    // The constant key runs the view-tracking dispatch once per entry into composition, not on
    // every recomposition.
    LaunchedEffect("freemiumOffer") {
        viewModel.dispatch(FreemiumOfferAction.FreemiumOfferViewed)
    }

    // Keyed on the view model, so collection restarts only when a different instance is passed,
    // and it is cancelled when the screen leaves composition.
    LaunchedEffect(viewModel) {
        viewModel.eventFlow
            .onEach {
                when (it) {
                    is FreemiumOfferEvent.CustomerService ->
                        context.execute(
                            ContextAction.CustomerService(it.userId, it.purchase)
                        )

                    FreemiumOfferEvent.SubscriptionActivated ->
                        context.execute(ContextAction.Restart)
                }
            }
            .collect()
    }

    if (state.isUserInAbTest) {
        SubscriptionAiContent(
            state = state,
            onLoadingRetry = { viewModel.dispatch(FreemiumOfferAction.Initialize) },
            onBack = { back(state, viewModel) },
            onCardClicked = { viewModel.dispatch(FreemiumOfferAction.SelectPlan(it.plan.product)) },
            onPurchaseClicked = {
                activity?.let { activity ->
                    viewModel.dispatch(FreemiumOfferAction.Purchase(activity, null, it))
                }
            },
            onActivationRetryClicked = {
                viewModel.dispatch(FreemiumOfferAction.ActivateSubscriptionFreemium)
            },
            onCustomerServiceClicked = {
                viewModel.dispatch(FreemiumOfferAction.CustomerService)
            },
        )
    } else {
        // The arguments are positional, so their order must match FreemiumOfferContent's parameter
        // list.
        FreemiumOfferContent(
            {
                back(state, viewModel)
            },
            {
                viewModel.dispatch(FreemiumOfferAction.CloseAndOpenUrl(it))
            },
            { viewModel.dispatch(FreemiumOfferAction.Initialize) },
            state,
            {
                activity?.let { activity ->
                    viewModel.dispatch(FreemiumOfferAction.Purchase(activity, it, null))
                }
            },
            {
                viewModel.dispatch(FreemiumOfferAction.ActivateSubscriptionFreemium)
            },
            {
                viewModel.dispatch(FreemiumOfferAction.CustomerService)
            },
        )
    }
}

private fun back(
    state: FreemiumOfferState,
    viewModel: FreemiumOfferViewModel,
) {
    // A back press while a cancelled purchase is shown only clears that state, so a second press
    // is needed to close.
    if (state.isPurchaseCancelled) {
        viewModel.dispatch(FreemiumOfferAction.ClearCancelledPurchase)
    } else {
        viewModel.dispatch(FreemiumOfferAction.Close)
    }
}

/**
 * Theme wrappers with empty content for light and dark previews.
 */
@Composable
private fun FreemiumBfClockPreview() {
    JalbeDexTheme(darkTheme = false) { }
}

@Composable
private fun FreemiumBfClockDarkPreview() {
    JalbeDexTheme(darkTheme = true) { }
}
