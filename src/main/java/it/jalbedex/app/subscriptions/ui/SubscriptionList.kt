/*
 * Builds the whole subscription screen as one scrolling LazyColumn: a close button, a benefits
 * carousel, one card per plan, a free-trial animation, a premium-features section and a reviews
 * carousel, in that fixed order. The highlighted flag goes to the carousel, each card (as
 * isUserInAbTest) and the premium-feature item. Tapping a card reports it through onSelect, and
 * the trial length shown is taken from whichever card is marked selected. Two previews render the
 * screen with no cards in light and dark themes.
 */
package it.jalbedex.app.subscriptions.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.domain.ext.notNullOrZero
import it.jalbedex.app.subscriptions.data.SubscriptionCardItem

/**
 * Each card's plan.id is used as its LazyColumn key, so plan ids must be unique and must differ
 * from the fixed string keys used by the other items, or Compose rejects the duplicate key at
 * runtime.
 */
@Composable
fun SubscriptionList(
    cards: List<SubscriptionCardItem>,
    modifier: Modifier = Modifier,
    onClose: () -> Unit = {},
    onSelect: (SubscriptionCardItem) -> Unit = {},
    highlighted: Boolean,
) {
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(bottom = 20.dp)
    ) {
        // The fixed string keys keep each static section's identity stable when the card list
        // above or below it changes size.
        item("close_button") { SubscriptionBackButton(onClose) }
        item("slideshow_benefits") { SubscriptionTutorialCarouselItem(modifier = Modifier, isUserInAbTest = highlighted) }
        items(
            cards,
            key = { it.plan.id }
        ) {
            // The card gets its position by searching the full list with indexOf, and it receives
            // the whole list alongside that position.
            SubscriptionCardItemContent(
                index = cards.indexOf(it),
                items = cards,
                isUserInAbTest = highlighted,
                onCardClicked = onSelect
            )
        }

        item("spacer_1") {
            Spacer(modifier = Modifier.height(16.dp))
        }

        // Trial days of the selected card's plan, 0 when there is none
        val trialDays = cards
            .firstOrNull { it.isSelected }
            ?.plan?.subscriptionOfferDetails
            ?.pricingPhases?.trialDays.notNullOrZero()

        // This lambda captures the trialDays computed above, so the animation only changes when
        // SubscriptionList recomposes with cards whose selection differs.
        item("test_anim") {
            SubscriptionFreeTrialAnimation(trialDays)
        }

        item("divider") {
            Divider()
        }

        item("spacer_3") {
            Spacer(modifier = Modifier.height(16.dp))
        }

        item("subscription_title_premium") {
            Text(
                text = "Subscription Premium Feature",
                fontWeight = FontWeight.Bold,
                fontSize = 18.sp,
                modifier = Modifier.padding(
                    horizontal = 16.dp
                )
            )
        }

        item("spacer_4") {
            Spacer(modifier = Modifier.height(16.dp))
        }

        item("subscription_premium_feature") {
            // The premium section gets the same highlighted flag that the cards receive as
            // isUserInAbTest.
            SubscriptionPremiumFeatureItem(highlighted)
        }

        item("spacer_5") {
            Spacer(modifier = Modifier.height(16.dp))
        }

        item("divider2") {
            Divider()
        }

        item("spacer_6") {
            Spacer(modifier = Modifier.height(16.dp))
        }

        item("subscription_title_review") {
            Text(
                text = "Reviews",
                fontWeight = FontWeight.Bold,
                fontSize = 18.sp,
                modifier = Modifier.padding(
                    horizontal = 16.dp
                )
            )
        }

        item("spacer_7") {
            Spacer(modifier = Modifier.height(16.dp))
        }

        item("reviews") {
            SubscriptionReviewCarousel(Modifier.fillMaxWidth())
        }
    }
}

@Preview
@Composable
private fun SubscriptionListPreview() {
    JalbeDexTheme(darkTheme = false) {
        // With an empty list, no card rows are emitted, and the selected-card search finds
        // nothing.
        SubscriptionList(cards = emptyList(), highlighted = false)
    }
}

/**
 * The near-black preview background matches the dark theme used below.
 */
@Preview(
    showBackground = true,
    backgroundColor = 0xFF101010
)
@Composable
private fun SubscriptionListDarkPreview() {
    JalbeDexTheme(darkTheme = true) {
        SubscriptionList(cards = emptyList(), highlighted = true)
    }
}
