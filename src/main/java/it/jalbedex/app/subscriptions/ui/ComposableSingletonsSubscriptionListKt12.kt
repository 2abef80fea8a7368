/*
 * Supplies a lazy-list item that shows SubscriptionTitle with the reviews title string.
 */
package it.jalbedex.app.subscriptions.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import it.jalbedex.app.subscriptions.R

internal object ComposableSingletonsSubscriptionListKt12 {
    val lambda9: @Composable LazyItemScope.() -> Unit = {
        SubscriptionTitle(
            stringResource(R.string.SUBSCRIPTION_reviews_title),
            PaddingValues(
                start = 30.dp,
                end = 30.dp
            )
        )
    }
}
