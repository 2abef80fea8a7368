/*
 * Pairs a Plan with whether its card is shown as selected.
 */
package it.jalbedex.app.subscriptions.ui

import it.jalbedex.app.entity.subscription.Plan

data class SubscriptionCardItem(
	val plan: Plan,
	val isSelected: Boolean,
) {
	companion object {
		/**
		 * Builds an item from Plan.mock() with the given selection flag.
		 */
		fun mock(
			trial: Boolean,
			introductoryPrice: Boolean,
			isSelected: Boolean,
		): SubscriptionCardItem {
			return SubscriptionCardItem(
				plan = Plan.mock(),
				isSelected = isSelected,
			)
		}
	}
}
