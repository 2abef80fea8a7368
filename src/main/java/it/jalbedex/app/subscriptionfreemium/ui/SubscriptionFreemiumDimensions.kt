/*
 * Declares three sets of sizes for the freemium subscription screen.
 * Dimensions.subscriptionsFreemium hands them to Dimensions' get, which chooses one set.
 */
package it.jalbedex.app.subscriptionfreemium.ui

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.theme.Dimensions

private val subscriptionsSmall = SubscriptionsFreemiumDimensions(
    22.sp,
    14.sp,
    32.sp,
    14.sp,
    14.dp,
    6.dp,
)
private val subscriptionsSw360 = SubscriptionsFreemiumDimensions(
    24.sp,
    14.sp,
    40.sp,
    16.sp,
    16.dp,
    10.dp,
)
private val subscriptionsSw400 = SubscriptionsFreemiumDimensions(
    28.sp,
    16.sp,
    50.sp,
    18.sp,
    20.dp,
    20.dp,
)

/**
 * The three sets go to get in order: small, sw360, sw400.
 */
val Dimensions.subscriptionsFreemium
    get() = get(subscriptionsSmall, subscriptionsSw360, subscriptionsSw400)
