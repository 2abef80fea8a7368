/*
 * Renders the AI subscription offer screen from a FreemiumOfferState. Once subscriptionDataAi has
 * loaded, LoadingError passes its data to a Box that stacks four layers: a scrolling list of plan
 * cards, a purchase footer pinned to the bottom, and two full-size overlays for activation errors
 * and activation loading. The first subscription flagged isSelected drives both the descriptive
 * text and the footer. Every user action is forwarded to the caller's lambdas, and no local state
 * is kept beyond that remembered lookup.
 */
package it.jalbedex.app.freemium.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import it.jalbedex.app.common.compose.lazydata.LoadingError
import it.jalbedex.app.common.compose.loading.Loading
import it.jalbedex.app.common.compose.statusbar.StatusBarTransparent
import it.jalbedex.app.common.extension.isYearlyAi
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.freemium.R
import it.jalbedex.app.freemium.data.FreemiumOfferState
import it.jalbedex.app.subscriptions.data.SubscriptionCardItem
import it.jalbedex.app.subscriptions.ui.SubscriptionActivationError
import it.jalbedex.app.subscriptions.ui.SubscriptionAiCard
import it.jalbedex.app.subscriptions.ui.SubscriptionAiFooter

@Composable
fun SubscriptionAiContent(
    state: FreemiumOfferState,
    onLoadingRetry: () -> Unit = {},
    onBack: () -> Unit = {},
    onCardClicked: (SubscriptionCardItem) -> Unit = {},
    onPurchaseClicked: (SubscriptionCardItem) -> Unit = {},
    onActivationRetryClicked: () -> Unit = {},
    onCustomerServiceClicked: () -> Unit = {}
) {
    // Called before LoadingError, so it runs whether the subscription data is loading, failed or
    // loaded.
    StatusBarTransparent()

    // The trailing lambda receives the loaded value as data, and onLoadingRetry is handed over as
    // the retry handler for a failed load.
    LoadingError(
        data = state.subscriptionDataAi,
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background)
            .navigationBarsPadding()
            .imePadding(),
        onRetryClicked = onLoadingRetry
    ) { data ->
        Box(
            Modifier
                .fillMaxSize()
                .background(MaterialTheme.colors.background)
        ) {
            // The list's bottom padding and the footer's height share this value, so the last rows
            // scroll clear of the footer; changing only one of them makes the footer overlap the
            // list.
            val footerHeight = 120.dp
            val subscriptions = data.subscriptions
            // The lookup is recomputed only when subscriptions changes. If several items are
            // flagged, the first wins; if none is flagged, the result is null, which hides both
            // the text and the footer.
            val selectedPlan = remember(subscriptions) { subscriptions.firstOrNull { it.isSelected } }

            // Leaves room at the bottom for the purchase footer
            LazyColumn(
                Modifier
                    .fillMaxSize()
                    .padding(bottom = footerHeight)
            ) {
                // Empty item blocks draw nothing but still take a slot in the lazy list.
                item { }
                // The fixed key keeps this row's identity stable as the rows around it change.
                item(key = "close_button") {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 0.dp, top = 16.dp, end = 25.dp, bottom = 15.dp),
                        contentAlignment = Alignment.TopEnd
                    ) {
                        // A tap on the 24dp icon only calls onBack; this screen does not change
                        // any state itself.
                        Icon(
                            painter = painterResource(R.drawable.close),
                            contentDescription = null,
                            modifier = Modifier
                                .size(24.dp)
                                .clickable { onBack() },
                            tint = MaterialTheme.colors.backgroundFirst
                        )
                    }
                }
                item { }
                item { }
                item { }
                // Lazy list keys must be unique, so two subscriptions sharing a plan.id fail at
                // runtime.
                items(subscriptions, key = { it.plan.id }) { item ->
                    SubscriptionAiCard(
                        item = item,
                        values = PaddingValues(start = 20.dp, top = 20.dp, end = 20.dp),
                        onClick = onCardClicked
                    )
                }
                item { }
                item { }
                item { }
                if (selectedPlan != null) {
                    item { }
                    item { }
                    // This block is emitted only when a plan is selected.
                    item {
                        SubscriptionAiText(
                            "Coach AI: il tuo mentore personalizzato disponibile 24/7",
                            !selectedPlan.plan.product.isYearlyAi()
                        )
                    }
                    item { }
                    item { }
                }
            }

            // The footer sits at the bottom centre, inside the space the list leaves free with its
            // padding.
            if (selectedPlan != null) {
                Box(Modifier.align(Alignment.BottomCenter)) {
                    SubscriptionAiFooter(
                        item = selectedPlan,
                        onClick = onPurchaseClicked,
                        height = footerHeight
                    )
                }
            }

            // Declared after the list and footer, so it is drawn above them; it shows only while
            // activation is LazyData.Error.
            SubscriptionActivationError(
                onRetryClicked = onActivationRetryClicked,
                onCustomerServiceClicked = onCustomerServiceClicked,
                modifier = Modifier.fillMaxSize(),
                visible = state.activation is LazyData.Error
            )

            // Declared last, so it covers everything else. Activation holds one state at a time,
            // so this overlay and the error overlay never show together.
            Loading(
                modifier = Modifier.fillMaxSize(),
                visible = state.activation is LazyData.Loading
            )
        }
    }
}

@Preview
@Composable
private fun SubscriptionAiContentPreview() {
    // The content block is empty, so the preview shows only the theme wrapper, with the flag set
    // opposite to the one in the dark preview.
    JalbeDexTheme(false) {
    }
}

@Preview
@Composable
private fun SubscriptionAiContentDarkPreview() {
    JalbeDexTheme(true) {
    }
}
