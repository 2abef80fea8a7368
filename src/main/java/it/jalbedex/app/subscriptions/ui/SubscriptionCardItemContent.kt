/*
 * Draws the subscription card at index, picking SubscriptionAiCard when isUserInAbTest is set and
 * SubscriptionCard otherwise, with shared padding and click callback.
 */
package it.jalbedex.app.subscriptions.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import it.jalbedex.app.entity.subscription.Plan
import it.jalbedex.app.subscriptions.data.SubscriptionCardItem

@Composable
internal fun LazyItemScope.SubscriptionCardItemContent(
    index: Int,
    items: List<SubscriptionCardItem>,
    isUserInAbTest: Boolean,
    onCardClicked: (SubscriptionCardItem) -> Unit,
) {
    // An index outside items throws IndexOutOfBoundsException.
    val item = items[index]

    // 20 dp on start, top and end; bottom stays zero.
    val paddingValues = PaddingValues(start = 20.dp, top = 20.dp, end = 20.dp)

    if (isUserInAbTest) {
        SubscriptionAiCard(
            item = item,
            values = paddingValues,
            onClick = onCardClicked,
        )
    } else {
        SubscriptionCard(
            item = item,
            values = paddingValues,
            onClick = onCardClicked,
        )
    }
}
