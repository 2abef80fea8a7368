/*
 * Shows the freemium subscription screen from a view model's state and turns user input into view
 * model actions. The stateful overload collects the state flow, sends one-off events to a handler
 * built from the context, and maps back presses and clicks to dispatch calls. The internal
 * overload only draws a given state, so previews can render it with its no-op default callbacks.
 * LoadingError wraps the content, and its retry dispatches Initialize again.
 */
package it.jalbedex.app.subscriptionfreemium.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview

import it.jalbedex.app.common.compose.lazydata.LoadingError
import it.jalbedex.app.common.compose.statusbar.StatusBarTransparent
import it.jalbedex.app.common.extension.findActivity
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.subscriptionfreemium.data.SubscriptionFreemiumAction
import it.jalbedex.app.subscriptionfreemium.data.SubscriptionFreemiumCard
import it.jalbedex.app.subscriptionfreemium.data.SubscriptionFreemiumState
import it.jalbedex.app.subscriptionfreemium.data.SubscriptionFreemiumViewModel

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

@Composable
fun SubscriptionFreemium(viewModel: SubscriptionFreemiumViewModel) {
  val context = LocalContext.current
  // findActivity may return null, and then purchase clicks are ignored, since the Purchase action
  // is built from the activity.
  val activity = context.findActivity()
  val state by viewModel.stateFlow.collectAsState()

  // System back goes through the same helper as the on-screen back, so both clear a cancelled
  // purchase before closing.
  BackHandler {
    back(state, viewModel)
  }

  // The key is the view model, so collection starts once and restarts only if a different view
  // model is passed; collect suspends until the effect leaves composition.
  LaunchedEffect(viewModel) {
    viewModel.eventFlow.onEach(freemiumEventHandler(context)).collect()
  }

  SubscriptionFreemium(
    state = state,
    onInitializeError = { viewModel.dispatch(SubscriptionFreemiumAction.Initialize) },
    back = { back(state, viewModel) },
    onPurchaseClicked = { freemiumCard ->
      activity?.run { viewModel.dispatch(SubscriptionFreemiumAction.Purchase(this, freemiumCard)) }
    },
    onActivationRetryClicked = { viewModel.dispatch(SubscriptionFreemiumAction.ActivateSubscriptionFreemium) },
    onCustomerServiceClicked = { viewModel.dispatch(SubscriptionFreemiumAction.CustomerService) }
  )
}

@Composable
internal fun SubscriptionFreemium(
  state: SubscriptionFreemiumState,
  onInitializeError: () -> Unit = {},
  back: () -> Unit = {},
  onPurchaseClicked: (SubscriptionFreemiumCard) -> Unit = {},
  onActivationRetryClicked: () -> Unit = {},
  onCustomerServiceClicked: () -> Unit = {}
) {
  // dataOrNull gives null when there is no data, so the subscription content and plan below are
  // nullable.
  val stateData = state.data.dataOrNull()
  val subscriptionContent = stateData?.subscriptions
  val plan = subscriptionContent?.plan

  StatusBarTransparent()

  LoadingError(
    state = state.data,
    modifier = Modifier
      .fillMaxSize()
      .background(MaterialTheme.colors.background)
      .navigationBarsPadding()
      .imePadding(),
    onRetry = onInitializeError,
  ) {
    // The default promo is used when there is no plan or the plan yields no freemium promo.
    val freemiumPromo = plan?.getPromoFreemium() ?: freemiumDefault()

    BoxWithConstraints(Modifier.fillMaxSize()) {
      subscriptionFreemiumContent(
        state = state,
        onActivationRetryClicked = onActivationRetryClicked,
        onCustomerServiceClicked = onCustomerServiceClicked,
        content = subscriptionContent,
        onBack = back,
        freemiumPromo = freemiumPromo,
        onPurchaseClicked = onPurchaseClicked,
      )
    }
  }
}

// Clears a cancelled purchase if there is one, otherwise closes the screen
private fun back(state: SubscriptionFreemiumState, viewModel: SubscriptionFreemiumViewModel) {
  // This reads the state captured when the lambda was created.
  if (state.isPurchaseCancelled()) {
    viewModel.dispatch(SubscriptionFreemiumAction.ClearCancelledPurchase)
  } else {
    viewModel.dispatch(SubscriptionFreemiumAction.Close)
  }
}

/**
 * Light and dark previews render a default state with no view model.
 */
@Preview
@Composable
private fun SubscriptionPagePreview() = JalbeDexTheme(false) {
  SubscriptionFreemium(
    state = SubscriptionFreemiumState()
  )
}

@Preview
@Composable
private fun SubscriptionPageDarkPreview() = JalbeDexTheme(true) {
  SubscriptionFreemium(
    state = SubscriptionFreemiumState()
  )
}
