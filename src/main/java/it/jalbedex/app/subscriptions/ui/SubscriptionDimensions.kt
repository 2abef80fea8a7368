/*
 * Holds three sets of subscription-screen text sizes and spacer heights; Dimensions.subscriptions
 * passes all three to Dimensions.get and returns its choice.
 */
package it.jalbedex.app.subscriptions.ui

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.theme.Dimensions

/**
 * Small and sw360 differ in tutorialSubtitle, 16sp versus 14sp.
 */
private val subscriptionsSmall = SubscriptionsDimensions(
	tutorialTitle = 20.sp,
	tutorialSubtitle = 16.sp,
	freemiumTitle = 24.sp,
	freemiumSubtitle = 14.sp,
	freemiumTextColumn = 12.sp,
	freemiumFirstSpacer = 16f.dp,
)

private val subscriptionsSw360 = SubscriptionsDimensions(
	tutorialTitle = 20.sp,
	tutorialSubtitle = 14.sp,
	freemiumTitle = 26.sp,
	freemiumSubtitle = 16.sp,
	freemiumTextColumn = 14.sp,
	freemiumFirstSpacer = 16f.dp,
)

/**
 * Every size rises over sw360, for example freemiumTitle 26sp to 30sp, spacer 16dp to 22dp.
 */
private val subscriptionsSw400 = SubscriptionsDimensions(
	tutorialTitle = 23.sp,
	tutorialSubtitle = 17.sp,
	freemiumTitle = 30.sp,
	freemiumSubtitle = 18.sp,
	freemiumTextColumn = 16.sp,
	freemiumFirstSpacer = 22.dp,
)

val Dimensions.subscriptions
	get() = get(
		small = subscriptionsSmall,
		sw360 = subscriptionsSw360,
		sw400 = subscriptionsSw400,
	)
