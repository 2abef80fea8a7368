package it.jalbedex.app.subscriptions.ui

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.theme.Dimensions

private val subscriptionsSmall = SubscriptionsDimensions(
	titleFontSize = 20.sp,
	subtitleFontSize = 16.sp,
	featuredBigFontSize = 24.sp,
	featuredSmallFontSize = 14.sp,
	minimumPriceFontSize = 12.sp,
	cornerRadius = 16f.dp,
)

private val subscriptionsSw360 = SubscriptionsDimensions(
	titleFontSize = 20.sp,
	subtitleFontSize = 14.sp,
	featuredBigFontSize = 26.sp,
	featuredSmallFontSize = 16.sp,
	minimumPriceFontSize = 14.sp,
	cornerRadius = 16f.dp,
)

private val subscriptionsSw400 = SubscriptionsDimensions(
	titleFontSize = 23.sp,
	subtitleFontSize = 17.sp,
	featuredBigFontSize = 30.sp,
	featuredSmallFontSize = 18.sp,
	minimumPriceFontSize = 16.sp,
	cornerRadius = 22.dp,
)

/**
 * Hands all three sets to Dimensions.get, which picks one. The sw400 set is larger, for example
 * title 23 sp instead of 20 sp and corner radius 22 dp instead of 16 dp.
 */
val Dimensions.subscriptions
	get() = get(
		small = subscriptionsSmall,
		sw360 = subscriptionsSw360,
		sw400 = subscriptionsSw400,
	)
