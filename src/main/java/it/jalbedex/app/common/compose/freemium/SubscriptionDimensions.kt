/*
 * Defines three fixed sets of text and spacing sizes for the subscription tutorial and freemium
 * screens. A Dimensions extension hands all three to Dimensions.get, which returns one of them.
 */
package it.jalbedex.app.common.compose.freemium

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.theme.Dimensions

/**
 * Sizes are not strictly increasing across sets: tutorialSubtitle is 16.sp here but 14.sp in the next
 * set.
 */
private val subscriptionsSmall = SubscriptionsDimensions(
    tutorialTitle = 20.sp,
    tutorialSubtitle = 16.sp,
    freemiumTitle = 24.sp,
    freemiumSubtitle = 14.sp,
    freemiumTextColumn = 12.sp,
    freemiumFirstSpacer = 16.dp,
)

private val subscriptionsSw360 = SubscriptionsDimensions(
    tutorialTitle = 20.sp,
    tutorialSubtitle = 14.sp,
    freemiumTitle = 26.sp,
    freemiumSubtitle = 16.sp,
    freemiumTextColumn = 14.sp,
    freemiumFirstSpacer = 16.dp,
)

/**
 * Every value here is larger than in the sw360 set; for example, the first spacer goes from 16.dp
 * to 22.dp.
 */
private val subscriptionsSw400 = SubscriptionsDimensions(
    tutorialTitle = 23.sp,
    tutorialSubtitle = 17.sp,
    freemiumTitle = 30.sp,
    freemiumSubtitle = 18.sp,
    freemiumTextColumn = 16.sp,
    freemiumFirstSpacer = 22.dp,
)

/**
 * The getter calls get on each access, but it only passes in the three prebuilt top-level sets and
 * creates none.
 */
internal val Dimensions.subscriptions: SubscriptionsDimensions get() = get(
    small = subscriptionsSmall,
    sw360 = subscriptionsSw360,
    sw400 = subscriptionsSw400
)
