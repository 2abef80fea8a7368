package it.jalbedex.app.common.compose.freemium

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.theme.Dimensions

/**
 * Sizes are not strictly increasing across sets: imageTextSize is 16.sp here but 14.sp in the next
 * set.
 */
private val subscriptionsSmall = SubscriptionsDimensions(
    titleSize = 20.sp,
    imageTextSize = 16.sp,
    priceSize = 24.sp,
    descriptionSize = 14.sp,
    smallDescriptionSize = 12.sp,
    startPadding = 16.dp,
)

private val subscriptionsSw360 = SubscriptionsDimensions(
    titleSize = 20.sp,
    imageTextSize = 14.sp,
    priceSize = 26.sp,
    descriptionSize = 16.sp,
    smallDescriptionSize = 14.sp,
    startPadding = 16.dp,
)

private val subscriptionsSw400 = SubscriptionsDimensions(
    titleSize = 23.sp,
    imageTextSize = 17.sp,
    priceSize = 30.sp,
    descriptionSize = 18.sp,
    smallDescriptionSize = 16.sp,
    startPadding = 22.dp,
)

/**
 * Returns whichever of the three sets Dimensions.get picks for the current screen.
 */
fun Dimensions.getSubscriptions() = get(
    small = subscriptionsSmall,
    sw360 = subscriptionsSw360,
    sw400 = subscriptionsSw400
)
