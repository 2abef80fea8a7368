/*
 * Builds the paywall texts for a Plan from its offer's pricing phases: trial notes, price labels
 * with period suffixes, promo banners, purchase button text and a per-month breakdown. Most
 * functions are composable because they read string resources and theme colors, so they can only
 * be called during composition. A period suffix is picked by matching a period against one year,
 * then six, three and one months, and anything else falls through to the weekly text. An
 * introductory price with exactly one cycle is treated as paid up front, which is also what
 * isAnnual tests. Prices are shown with two decimals, a comma and a euro sign.
 */
package it.jalbedex.app.subscriptions.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import it.jalbedex.app.common.theme.Black80
import it.jalbedex.app.common.theme.BlackDark32
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.domain.ext.notNullOrZero
import it.jalbedex.app.entity.subscription.IntroductoryPrice
import it.jalbedex.app.entity.subscription.Plan
import it.jalbedex.app.subscriptions.R
import java.util.Locale

@Composable
internal fun Plan.getInfo(): AnnotatedString {
    // A missing offer, pricing phase or trial count counts as no trial and gives the no-trial
    // text.
    return if ((subscriptionOfferDetails?.pricingPhases?.trialDays ?: 0) > 0) {
        val trialDays = subscriptionOfferDetails?.pricingPhases?.trialDays.notNullOrZero()
        R.string.SUBSCRIPTION_free_time.toAnnotatedString(trialDays)
    } else {
        R.string.SUBSCRIPTION_no_trial_info_2.toAnnotatedString()
    }
}

@Composable
internal fun Plan.getPriceOrFree(): String {
    // The introductory price wins over the regular one, and when both are missing the result is an
    // empty string.
    return (subscriptionOfferDetails?.pricingPhases?.introductoryPrice?.price
        ?: subscriptionOfferDetails?.pricingPhases?.price).orEmpty()
}

@Composable
internal fun Plan.getPriceDuration(perUnit: Boolean = false): AnnotatedString {
    val introductoryPrice = subscriptionOfferDetails?.pricingPhases?.introductoryPrice

    val pricingPeriod = subscriptionOfferDetails?.pricingPhases?.pricePeriod
    // An introductory price takes precedence. Otherwise the regular period picks the suffix, and
    // any other period, including a null one, gets the weekly text.
    return if (introductoryPrice != null) {
        this.getIntroductoryPriceDuration(introductoryPrice, perUnit)
    } else if (pricingPeriod?.years == 1) {
        R.string.SUBSCRIPTION_for_year.toAnnotatedString()
    } else if (pricingPeriod?.months == 6) {
        R.string.SUBSCRIPTION_for_six_month.toAnnotatedString()
    } else if (pricingPeriod?.months == 3) {
        R.string.SUBSCRIPTION_for_three_months.toAnnotatedString()
    } else if (pricingPeriod?.months == 1) {
        R.string.SUBSCRIPTION_for_month.toAnnotatedString()
    } else {
        R.string.SUBSCRIPTION_for_week.toAnnotatedString()
    }
}

@Composable
private fun Plan.getIntroductoryPriceDuration(price: IntroductoryPrice, perUnit: Boolean = false): AnnotatedString {
    // A single cycle is shown as one upfront duration. With more cycles the struck-through regular
    // price is followed by a suffix chosen from the introductory period, not the regular one.
    return if (price.priceCycles == 1) {
        val text = getPayUpFrontIntroductoryPrice(price, perUnit)
        buildAnnotatedString {
            append(text)
        }
    } else if (price.pricePeriod.years == 1) {
        getPayAsYouGoPrice(R.string.SUBSCRIPTION_for_year)
    } else if (price.pricePeriod.months == 6) {
        getPayAsYouGoPrice(R.string.SUBSCRIPTION_for_six_month)
    } else if (price.pricePeriod.months == 3) {
        getPayAsYouGoPrice(R.string.SUBSCRIPTION_for_three_months)
    } else if (price.pricePeriod.months == 1) {
        getPayAsYouGoPrice(R.string.SUBSCRIPTION_for_month)
    } else {
        getPayAsYouGoPrice(R.string.SUBSCRIPTION_for_week)
    }
}

@Composable
private fun Plan.getPayAsYouGoPrice(id: Int): AnnotatedString {
    return buildAnnotatedString {
        // The regular price is struck through so the suffix that follows reads as the discounted
        // offer.
        withStyle(style = SpanStyle(textDecoration = TextDecoration.LineThrough)) {
            append(subscriptionOfferDetails?.pricingPhases?.price)
        }

        append(" ")
        append(stringResource(id = id))
    }
}

@Composable
private fun getPayUpFrontIntroductoryPrice(price: IntroductoryPrice, perUnit: Boolean = false): String {
    val day = stringResource(id = R.string.SUBSCRIPTION_day)
    val days = stringResource(id = R.string.SUBSCRIPTION_days)
    val month = stringResource(id = R.string.SUBSCRIPTION_month)
    val months = stringResource(id = R.string.SUBSCRIPTION_months)
    val year = stringResource(id = R.string.SUBSCRIPTION_year)
    val years = stringResource(id = R.string.SUBSCRIPTION_years)

    // Days are checked before months and months before years, so the first nonzero unit wins. For
    // example, 0 days and 3 months gives "3" with the plural month string, and if every unit is
    // zero the else branch gives "0" with the plural year string.
    val duration = when {
        price.pricePeriod.days == 1 -> "1 $day"
        price.pricePeriod.days > 1 -> "${price.pricePeriod.days} $days"
        price.pricePeriod.months == 1 -> "1 $month"
        price.pricePeriod.months > 1 -> "${price.pricePeriod.months} $months"
        price.pricePeriod.years == 1 -> "1 $year"
        else -> "${price.pricePeriod.years} $years"
    }

    // With perUnit a literal "per" is prefixed. Otherwise the duration, put on its own line, fills
    // the argument of the pay-up-front format string.
    return if (perUnit) {
        "per $duration"
    } else {
        stringResource(id = R.string.SUBSCRIPTION_pay_up_front_total, "\n$duration")
    }
}

@Composable
internal fun Plan.getPromo(): String? {
    val price = subscriptionOfferDetails?.pricingPhases?.introductoryPrice

    return if (price != null) {
        // The pay-up-front banner appears only when a single-cycle introductory period differs
        // from the regular period. Every other introductory price gets a discount banner: for
        // example, 4.99 against 9.99 gives 100 - 49.95 = 50.05, truncated to "50%". A missing
        // regular price divides by 1.
        if (price.priceCycles == 1 && price.pricePeriod != subscriptionOfferDetails?.pricingPhases?.pricePeriod) {
            stringResource(id = R.string.SUBSCRIPTION_pay_up_front_banner)
        } else {
            // Discount of the introductory price against the regular price, in percent
            val discount = (100 - price.priceValue * 100 / (subscriptionOfferDetails?.pricingPhases?.priceValue ?: 1f)).toInt().toString()
            "${stringResource(id = R.string.SUBSCRIPTION_pay_as_you_go_banner)} $discount%"
        }
    } else {
        null
    }
}

@Composable
internal fun Plan.getPurchase(): String {
    // The trial day count is passed as the format argument of the button text.
    return if (subscriptionOfferDetails?.pricingPhases?.trialDays.notNullOrZero() > 0) {
        stringResource(R.string.SUBSCRIPTION_try, subscriptionOfferDetails?.pricingPhases?.trialDays.notNullOrZero())
    } else {
        stringResource(R.string.SUBSCRIPTION_continue)
    }
}

@Composable
internal fun Plan.getTrialInfo(): String {
    return if (subscriptionOfferDetails?.pricingPhases?.trialDays.notNullOrZero() > 0) {
        stringResource(R.string.SUBSCRIPTION_trial_info_3)
    } else {
        stringResource(R.string.SUBSCRIPTION_no_trial_info)
    }
}

@Composable
private fun Int.toAnnotatedString(): AnnotatedString {
    return buildAnnotatedString { append(stringResource(id = this@toAnnotatedString)) }
}

@Composable
private fun Int.toAnnotatedString(vararg args: Any): AnnotatedString {
    return buildAnnotatedString { append(stringResource(id = this@toAnnotatedString, *args)) }
}

@Composable
internal fun Plan.getPriceYearlyInMonths(): AnnotatedString {
    // Only single-cycle introductory plans get a breakdown. Others get an empty AnnotatedString,
    // so callers can append the result without checking.
    return if (isAnnual()) {
        // The introductory total is split over twelve months: 59.99 / 12 = 4.999, which formats as
        // "5,00 €".
        val priceMonthly = subscriptionOfferDetails?.pricingPhases?.introductoryPrice?.priceValue?.div(12)
        buildAnnotatedString {
            withStyle(style = SpanStyle(color = if (isLight()) Black80 else BlackDark32)) {
                append(priceMonthly?.formatPrice())
                append(" ")
                append(R.string.SUBSCRIPTION_for_month.toAnnotatedString())
            }
        }
    } else {
        buildAnnotatedString { }
    }
}

@Composable
internal fun Plan.getPrice(): AnnotatedString {
    val price = subscriptionOfferDetails?.pricingPhases?.introductoryPrice?.priceValue
    val itemPrice = subscriptionOfferDetails?.pricingPhases?.priceValue
    return buildAnnotatedString {
        // Single-cycle plans show the highlighted introductory price followed by the
        // struck-through regular price. Other plans show only the regular price.
        if (isAnnual()) {

            withStyle(style = SpanStyle(color = MaterialTheme.colors.primaryVariant)) {
                append(price.formatPrice())
                append(" ")
            }
            withStyle(style = SpanStyle(textDecoration = TextDecoration.LineThrough, color = MaterialTheme.colors.secondary)) {
                append(itemPrice?.formatPrice())
            }
        } else {
            withStyle(style = SpanStyle(color = MaterialTheme.colors.primaryVariant)) {
                append(itemPrice?.formatPrice())
            }
        }
    }
}

fun Float?.formatPrice(): String {
    // A null price gives an empty string, so callers can append the result directly.
    if (this == null) return ""
    // For example, 4.5f becomes "4,50 €".
    return "%.2f".format(Locale.ITALY, this).replace('.', ',') + " €"
}

fun Plan.isAnnual(): Boolean {
    // Only the cycle count is checked, not the length of the period.
    return subscriptionOfferDetails?.pricingPhases?.introductoryPrice?.priceCycles == 1
}
