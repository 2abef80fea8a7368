/*
 * Renders a freemium-trial promo screen: a theme-dependent book illustration with a discount label
 * laid over it, then a payoff line, a coloured final-price sentence and the plan's original price.
 * The overlay's height comes from the image's measured height, which is stored in remembered state
 * during layout, so the overlay starts at 0.dp and settles on a later recomposition. The promo
 * pair carries the percentage label first and the introductory price second. getPromoFreemium
 * builds that pair from a Plan's pricing phases, and freemiumDefault supplies fixed values in the
 * same format.
 */
package it.jalbedex.app.subscriptionfreemium.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.theme.DimensionType
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.black20
import it.jalbedex.app.common.theme.dimens
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.entity.subscription.Plan
import it.jalbedex.app.subscriptionfreemium.R
import kotlin.math.roundToInt

@Composable
fun SubscriptionFreemiumBook(
    plan: Plan?,
    height: Dp,
    promo: Pair<String, String>
) {
    // Divides the given height by a factor chosen for the theme's dimension type; for example,
    // 600.dp on SW400 gives 300.dp and on Small about 222.dp.
    val imageWidth = MaterialTheme.dimens.type.let {
        when (it) {
            DimensionType.Small -> height/2.7f
            DimensionType.SW360 -> height/2.3f
            DimensionType.SW400 -> height/2
        }
    }

    // The density converts the image's measured pixel height into dp inside the positioning
    // callback below.
    val density = LocalDensity.current
    // Rendered height of the book image, used to size and centre the promo overlay
    val imageHeight = remember { mutableStateOf(0.dp) }

    // Builds the sentence as three spans so that only the introductory price takes primaryVariant.
    // promo.second already ends in a space, so it is separated from the following "for year" text.
    val annotatedString = buildAnnotatedString {
        withStyle(SpanStyle(color = MaterialTheme.colors.backgroundFirst, textDecoration = TextDecoration.None)) { append("${stringResource(R.string.SUBSCRIPTION_FREEMIUM_trial_final_price)} ") }
        withStyle(SpanStyle(color = MaterialTheme.colors.primaryVariant, textDecoration = TextDecoration.None)) { append(promo.second) }
        withStyle(SpanStyle(color = MaterialTheme.colors.backgroundFirst, textDecoration = TextDecoration.None)) { append(stringResource(R.string.SUBSCRIPTION_FREEMIUM_for_year)) }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(modifier = Modifier
            .fillMaxWidth()
            .padding(top = 20.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The painter is picked from isLight(), so light and dark themes each get their own
            // drawable. Every layout pass writes the measured height into imageHeight, which
            // recomposes the overlay column below.
            Image(
                painter = painterResource(id = if(isLight()) R.drawable.subscription_freemium_book else R.drawable.subscription_freemium_book_dark),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .onGloballyPositioned { layoutCoordinates ->
                        imageHeight.value = with(density) {
                            layoutCoordinates.size.height.toDp()
                        }
                    }
            )

            // The overlay is given the image's height and aligned to the top, so the spacer inside
            // it can position the labels relative to the image's own size.
            Column(
                modifier = Modifier
                    .height(imageHeight.value)
                    .align(Alignment.TopCenter)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // Puts the labels 40.dp above the image's vertical midpoint. For example, a 300.dp
                // image gives a 110.dp spacer. Before the first measurement imageHeight is 0.dp,
                // so this expression is negative.
                Spacer(modifier = Modifier.height(imageHeight.value / 2 - 40.dp))
                // Both producers of promo.first end it with a newline, and maxLines = 1 keeps the
                // percentage on a single line.
                Text4Books(
                    text = promo.first,
                    color = Color.White,
                    fontSize = MaterialTheme.dimens.subscriptionsFreemium.promo,
                    fontWeight = FontWeight.Bold,
                    fontFamily = archivio,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                )

                Text4Books(
                    text = stringResource(id = R.string.SUBSCRIPTION_FREEMIUM_trial_discount),
                    color = black20,
                    fontSize = MaterialTheme.dimens.subscriptionsFreemium.promoText,
                    fontWeight = FontWeight.Bold,
                    fontFamily = archivio,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                )
            }
        }
        Spacer(modifier = Modifier.height(24.dp))
        Text4Books(
            text = stringResource(id = R.string.SUBSCRIPTION_FREEMIUM_trial_payoff),
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colors.secondary,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = archivio,
            textAlign = TextAlign.Center,
        )

        Spacer(modifier = Modifier.height(10.dp))

        Text4Books(
            text = annotatedString,
            modifier = Modifier
                .padding(horizontal = 20.dp),
            fontSize = MaterialTheme.dimens.subscriptionsFreemium.freemiumTitle,
            fontWeight = FontWeight.Bold,
            fontFamily = archivio,
            textAlign = TextAlign.Center,
            maxLines = 2
        )

        Spacer(modifier = Modifier.height(10.dp))

        // Formats the plan's regular price into the resource string. If the plan, its offer
        // details or its pricing phases are null, as in the previews, an empty string is passed.
        Text4Books(
            text = stringResource(id = R.string.SUBSCRIPTION_FREEMIUM_trial_original_price, plan?.subscriptionOfferDetails?.pricingPhases?.price ?: ""),
            modifier = Modifier
                .padding(horizontal = 20.dp),
            color = MaterialTheme.colors.backgroundFirst,
            fontSize = MaterialTheme.dimens.subscriptionsFreemium.freemiumSubtitle,
            fontWeight = FontWeight.Medium,
            fontFamily = archivio,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )

        Spacer(modifier = Modifier.height(80.dp))

    }
}

/**
 * Returns null when the plan has no introductory price, so callers have to fall back, for example
 * to freemiumDefault. The discount is 100 minus the intro price as a percentage of the regular
 * price, rounded. For example, with intro 24.99 and regular 49.99, 100 − 49.99 = 50.01 rounds to
 * "50%\n". A missing regular priceValue makes the divisor 1.0. The second element appends a space
 * to the intro price for the sentence that follows it.
 */
@Composable
fun Plan.getPromoFreemium() : Pair<String, String>? {
    return this.subscriptionOfferDetails?.pricingPhases?.introductoryPrice?.let { intro ->
        Pair(
            (100 - ((100 * intro.priceValue) / (this.subscriptionOfferDetails?.pricingPhases?.priceValue ?: 1.0f))).roundToInt().toString() + "%\n",
            "${intro.price} "
        )
    }
}

/**
 * Fixed promo pair in the same format getPromoFreemium produces: a percent label with a trailing
 * newline and a price with a trailing space.
 */
fun freemiumDefault() : Pair<String, String> {
    return Pair("50%\n", "49.99 ")
}

/**
 * Light-theme preview with no plan, so the original-price line is formatted with an empty price.
 */
@Preview(showBackground = true)
@Composable
private fun SubscriptionFreemiumBookPreview() {
    JalbeDexTheme(darkTheme = false) {
        SubscriptionFreemiumBook(plan = null, height = 600.dp, promo = freemiumDefault())
    }
}

/**
 * Dark-theme preview, which exercises the dark book drawable and the dark colour palette.
 */
@Preview(showBackground = true)
@Composable
private fun SubscriptionFreemiumBookDarkPreview() {
    JalbeDexTheme(darkTheme = true) {
        SubscriptionFreemiumBook(plan = null, height = 600.dp, promo = freemiumDefault())
    }
}
