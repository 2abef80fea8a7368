/*
 * Wraps the list of subscription cards. mock() builds three sample cards with only the first one
 * selected.
 */
package it.jalbedex.app.subscriptions.data

data class SubscriptionData(val subscriptions: List<SubscriptionCardItem>) {
    companion object {
        fun mock() = SubscriptionData(
            listOf(
                SubscriptionCardItem.mock(isSelected = true),
                SubscriptionCardItem.mock(isSelected = false),
                SubscriptionCardItem.mock(isSelected = false)
            )
        )
    }
}
