/*
 * Plain composable, not a list item, rendering SubscriptionAiContent with
 * FreemiumOfferState.mock() state and an empty trailing lambda.
 */
package it.jalbedex.app.freemium.ui

import androidx.compose.runtime.Composable
import it.jalbedex.app.freemium.data.FreemiumOfferState

internal object ComposableSingletonsSubscriptionAiContent4 {

    val content: @Composable () -> Unit = {
        SubscriptionAiContent(
            state = FreemiumOfferState.mock(),
        ) {}
    }
}
