/*
 * Shows the subscription purchase screen. A stateful entry point collects the view model's state
 * and one-off events, turns user gestures into dispatched actions, and passes plain state and
 * callbacks to a stateless composable that draws it. The stateless layer waits on state.data
 * through LoadingError, then stacks the plan list with its footer, a last-chance overlay, an
 * activation-error overlay and a loading overlay in one Box, so later children draw above earlier
 * ones. What back does depends on whether a purchase was cancelled.
 */
package it.jalbedex.app.subscriptions.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import it.jalbedex.app.common.compose.lazydata.LoadingError
import it.jalbedex.app.common.compose.loading.Loading
import it.jalbedex.app.common.compose.statusbar.StatusBarSpacer
import it.jalbedex.app.common.compose.statusbar.StatusBarTransparent
import it.jalbedex.app.common.extension.findActivity
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.subscriptions.data.SubscriptionAction
import it.jalbedex.app.subscriptions.data.SubscriptionCardItem
import it.jalbedex.app.subscriptions.data.SubscriptionState
import it.jalbedex.app.subscriptions.data.SubscriptionViewModel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

@Composable
fun Subscription(viewModel: SubscriptionViewModel) {
    val context = LocalContext.current
    val activity = context.findActivity()

    // Each new state emitted by the view model triggers a recomposition with the fresh value.
    val subscriptionState: SubscriptionState by viewModel.stateFlow.collectAsState()

    // a disabled back handler: system back press is not intercepted here
    BackHandler(enabled = false) {}
    // OnComposition, start to listen the viewmodel events
    LaunchedEffect(viewModel) {
        viewModel.eventFlow.onEach { event -> handleSubscriptionEvent(context, event) }.collect()
    }

    val onInitialize: () -> Unit = { viewModel.dispatch(SubscriptionAction.Initialize) }
    // The cancelled-or-not choice is made when back is pressed, not when the lambda is built.
    val onBack = { subscriptionState.actionBack(viewModel) }
    // Only the product sku of the card's plan goes to the view model.
    val onSelectPlan: (SubscriptionCardItem) -> Unit = { viewModel.dispatch(SubscriptionAction.SelectPlan(sku = it.plan.product)) }
    // Without an activity the tap is silently dropped, because the purchase action needs one.
    val onPurchase: (SubscriptionCardItem) -> Unit = { item ->
        activity?.let { activity ->
            viewModel.dispatch(SubscriptionAction.Purchase(activity, item))
        }
    }
    val onActivate = { viewModel.dispatch(SubscriptionAction.ActivateSubscription) }
    val onCustomerService = { viewModel.dispatch(SubscriptionAction.CustomerService) }
    Subscription(
        state = subscriptionState,
        onRetry = onInitialize,
        onBack = onBack,
        onCardClicked = onSelectPlan,
        onPurchaseClicked = onPurchase,
        onActivationRetryClicked = onActivate,
        onCustomerServiceClicked = onCustomerService,
    )
}

/**
 * When a purchase was cancelled, the first back only clears that flag and hides the last-chance
 * overlay; a second back then closes checkout.
 */
private fun SubscriptionState.actionBack(viewModel: SubscriptionViewModel) {
    if (isPurchaseCancelled) viewModel.dispatch(SubscriptionAction.ClearCancelledPurchase)
    else viewModel.dispatch(SubscriptionAction.CheckoutClosed)
}

/**
 * Every callback defaults to a no-op, so previews can pass just a state.
 */
@Composable
internal fun Subscription(
    state: SubscriptionState,
    onRetry: () -> Unit = {},
    onBack: () -> Unit = {},
    onCardClicked: (SubscriptionCardItem) -> Unit = {},
    onPurchaseClicked: (SubscriptionCardItem) -> Unit = {},
    onActivationRetryClicked: () -> Unit = {},
    onCustomerServiceClicked: () -> Unit = {},

    ) {
    StatusBarTransparent()
    // Retry re-dispatches Initialize; the content lambda runs only once data has loaded.
    LoadingError(
        data = state.data,
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background)
            .navigationBarsPadding()
            .imePadding(),
        onRetryClicked = onRetry
    ) { data ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = MaterialTheme.colors.background),
            contentAlignment = Alignment.TopStart,
        ) {
            // Recomputed only when the subscription list changes. If no card is selected this is
            // null and both footer and last-chance overlay are hidden; if several are selected,
            // the first wins.
            val selectedItem = remember(data.subscriptions) { data.subscriptions.firstOrNull { item -> item.isSelected } }
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                StatusBarSpacer()
                // weight(1f) gives the list all height left over after the status bar spacer and
                // footer.
                SubscriptionList(
                    cards = data.subscriptions,
                    modifier = Modifier
                        .fillMaxSize()
                        .weight(1f),
                    onClose = onBack,
                    onSelect = onCardClicked,
                    highlighted = state.isUserInAbTest
                )
                selectedItem?.let { item ->
                    SubscriptionFooter(
                        item = item,
                        onPurchaseClicked = onPurchaseClicked,
                    )
                }
            }
            // Drawn after the column so it covers the list and footer while isPurchaseCancelled is
            // true.
            selectedItem?.let { item ->
                SubscriptionLastChance(
                    item = item,
                    visible = state.isPurchaseCancelled,
                    onPurchaseClicked = onPurchaseClicked,
                    close = onBack,
                )
            }
            val hasActivationError = state.activation is LazyData.Error
            // Always composed; only its visibility follows the activation error.
            SubscriptionActivationError(
                onRetryClicked = onActivationRetryClicked,
                onCustomerServiceClicked = onCustomerServiceClicked,
                modifier = Modifier.fillMaxSize(),
                visible = hasActivationError,
            )
            val activationLoading = state.activation is LazyData.Loading
            // Last child, so while activation is loading it covers everything, including the error
            // overlay.
            Loading(
                modifier = Modifier.fillMaxSize(),
                visible = activationLoading
            )
        }
    }
}


@Composable
@Preview
@Preview(device = Devices.TABLET)
private fun SubscriptionPagePreview() = JalbeDexTheme(darkTheme = false) {
    // Loading data means both previews show only the loading indicator.
    Subscription(state = SubscriptionState(data = LazyData.Loading()))
}

@Composable
@Preview
@Preview(device = Devices.TABLET)
private fun SubscriptionPageDarkPreview() = JalbeDexTheme(darkTheme = true) {
    Subscription(state = SubscriptionState(data = LazyData.Loading()))
}
