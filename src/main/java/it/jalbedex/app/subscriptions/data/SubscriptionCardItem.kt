/*
 * Pairs a Plan with a selection flag, and its companion builds sample items.
 */
package it.jalbedex.app.subscriptions.data

import it.jalbedex.app.entity.subscription.Plan

data class SubscriptionCardItem(
    val plan: Plan,
    val isSelected: Boolean,
) {
    companion object {
        /**
         * Uses Plan.mockAi(withPromo) when isAi is true, and Plan.mock() otherwise, so withPromo
         * has no effect unless isAi is set.
         */
        fun mock(isSelected: Boolean, isAi: Boolean = false, withPromo: Boolean = false): SubscriptionCardItem {
            return SubscriptionCardItem(
                plan = if (isAi) Plan.mockAi(withPromo) else Plan.mock(),
                isSelected = isSelected
            )
        }
    }
}
