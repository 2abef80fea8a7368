/*
 * Draws one subscription plan as a clickable Material card, with its title and info text on the
 * left, its price and billing period on the right, and an optional promo badge over the card's top
 * edge. SubscriptionCard takes everything it shows from item.plan and item.isSelected, keeps no
 * state beyond a remembered click lambda, and reports a tap by passing the same item back through
 * onClick. The private previews wrap the card in JalbeDexTheme with mock items.
 */
package it.jalbedex.app.subscriptions.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.blackDark88
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.secondaryVioletLight
import it.jalbedex.app.domain.ext.notNullOrZero
import it.jalbedex.app.subscriptions.R
import it.jalbedex.app.entity.subscription.Plan
import it.jalbedex.app.subscriptions.data.SubscriptionCardItem

/**
 * The opt-in is required because the Material Card overload that takes onClick is marked
 * ExperimentalMaterialApi.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SubscriptionCard(
    item: SubscriptionCardItem,
    values: PaddingValues = PaddingValues(0.dp),
    onClick: (SubscriptionCardItem) -> (Unit) = {},
) {
    // The lambda is rebuilt only when item or onClick changes, so Card receives the same onClick
    // instance across recompositions that leave both unchanged.
    val onCardClick = remember(item, onClick) { { onClick(item) } }
    // Trial days are read through a chain of nullable properties and passed through notNullOrZero.
    // Only a result above zero selects the trial label below.
    val freeTrailDays = item.plan.subscriptionOfferDetails?.pricingPhases?.trialDays.notNullOrZero()
    // The label is chosen in this order: the trial label when there are trial days, then
    // promoExtended when it is non-empty and at most 26 characters, and otherwise getPromo(). For
    // example, a 30-character promoExtended with no trial days falls back to getPromo().
    // promoLabel can be null, in which case no badge is drawn and the card is not shifted down.
    val promoLabel = when {
        freeTrailDays > 0 -> stringResource(R.string.SUBSCRIPTION_free_label_card, freeTrailDays)
        item.plan.promoExtended.isNotEmpty() -> when {
            item.plan.promoExtended.length <= 26 -> item.plan.promoExtended
            else -> item.plan.getPromo()
        }
        else -> item.plan.getPromo()
    }
    // The outer Box stacks the card and the badge, and draws its children in order, so the badge,
    // declared last, is painted over the card.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(values),
        contentAlignment = Alignment.TopEnd,
    ) {
        // The 13.dp top padding is applied only when a badge exists. It moves the card down so the
        // badge, aligned to the top of the outer Box, overlaps the card's upper border instead of
        // covering its text. The border is primaryVariant when the item is selected, and otherwise
        // secondaryVioletLight in the light theme or blackDark88 in the dark theme.
        Card(
            onClick = onCardClick,
            modifier = if (promoLabel != null) {
                Modifier
                    .fillMaxWidth()
                    .padding(top = 13.dp)
            } else {
                Modifier.fillMaxWidth()
            },
            shape = RoundedCornerShape(10.dp),
            backgroundColor = MaterialTheme.colors.surface,
            border = BorderStroke(
                width = 1.dp,
                color = if (item.isSelected) MaterialTheme.colors.primaryVariant else if (isLight()) secondaryVioletLight else blackDark88,
            ),
            elevation = 0.dp,
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The weight gives this column whatever width is left after the spacer and the
                    // price column. A long title or info line therefore wraps here instead of
                    // pushing the price out of view.
                    Column(
                        modifier = Modifier.weight(1F),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Text4Books(
                            text = item.plan.uiTitlePlan,
                            color = MaterialTheme.colors.backgroundFirst,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = archivio,
                            lineHeight = 20.sp,
                        )
                        Spacer(Modifier.size(6.dp))
                        Text4Books(
                            text = item.plan.getInfo(),
                            color = MaterialTheme.colors.secondary,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = archivio,
                            lineHeight = 20.sp,
                        )
                    }
                    // This keeps at least 30.dp between the text column and the price column.
                    Spacer(Modifier.size(30.dp))
                    // This column has no width modifier, so it is measured at its content's width,
                    // and its End alignment lines up the price and the billing period on the
                    // right.
                    Column(
                        horizontalAlignment = Alignment.End,
                    ) {
                        Text4Books(
                            text = item.plan.getPriceOrFree(),
                            color = MaterialTheme.colors.backgroundFirst,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = archivio,
                            lineHeight = 22.sp,
                        )
                        Spacer(Modifier.size(4.dp))
                        Text4Books(
                            text = item.plan.getPriceDuration(),
                            color = MaterialTheme.colors.primaryVariant,
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = archivio,
                            letterSpacing = 0.25.sp,
                            textAlign = TextAlign.Center,
                            lineHeight = 14.sp,
                        )
                    }
                }
            }
        }
        // The wrapper fills the width and centers its content, which overrides the outer Box's
        // TopEnd alignment so the badge sits horizontally centered at the very top of the outer
        // Box.
        promoLabel?.let { promoText ->
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center,
            ) {
                // The clip comes before the background so the fill is rounded. The padding comes
                // after the background so the space around the text is filled with the primary
                // color.
                Text4Books(
                    text = promoText,
                    color = Color.White,
                    modifier = Modifier
                        .clip(RoundedCornerShape(4.dp))
                        .background(color = MaterialTheme.colors.primary)
                        .padding(horizontal = 8.dp, vertical = 2.dp),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = archivio,
                )
            }
        }
    }
}

/**
 * Previews cover light and dark themes, selected and unselected cards, and the plain and AI
 * mock plans.
 */
@Composable
@Preview
private fun SubscriptionCardPreview() {
    JalbeDexTheme(
        darkTheme = false,
    ) {
        SubscriptionCard(
            item = SubscriptionCardItem.mock(isSelected = false),
        )
    }
}

@Composable
@Preview
private fun SubscriptionCardDarkPreview() {
    JalbeDexTheme(
        darkTheme = true,
    ) {
        SubscriptionCard(
            item = SubscriptionCardItem.mock(isSelected = false),
        )
    }
}

@Composable
@Preview
private fun SubscriptionCardSelectedPreview() {
    JalbeDexTheme(
        darkTheme = false,
    ) {
        // The mock is built unselected and then copied with isSelected = true, so only the
        // selection flag differs from the unselected previews.
        SubscriptionCard(
            item = SubscriptionCardItem.mock(isSelected = false).copy(isSelected = true),
        )
    }
}

@Composable
@Preview
private fun SubscriptionCardSelectedDarkPreview() {
    JalbeDexTheme(
        darkTheme = true,
    ) {
        SubscriptionCard(
            item = SubscriptionCardItem.mock(isSelected = false).copy(isSelected = true),
        )
    }
}

@Composable
@Preview
private fun SubscriptionCardSelectedTrialPreview() {
    JalbeDexTheme(
        darkTheme = false,
    ) {
        // This replaces the item's plan with Plan.mock(), so the label and price logic run against
        // that plan's offer details and promo fields.
        SubscriptionCard(
            item = SubscriptionCardItem.mock(isSelected = false).copy(
                plan = Plan.mock(),
                isSelected = true,
            ),
        )
    }
}

@Composable
@Preview
private fun SubscriptionCardSelectedTrialDarkPreview() {
    JalbeDexTheme(
        darkTheme = false,
    ) {
        SubscriptionCard(
            item = SubscriptionCardItem.mock(isSelected = false).copy(
                plan = Plan.mock(),
                isSelected = true,
            ),
        )
    }
}

@Composable
@Preview
private fun SubscriptionCardSelectedIntroductoryPreview() {
    JalbeDexTheme(
        darkTheme = false,
    ) {
        // Plan.mockAi(withPromo = true) supplies a plan with promo data, so the badge path is
        // exercised with that plan's promoExtended or getPromo() text.
        SubscriptionCard(
            item = SubscriptionCardItem.mock(isSelected = false).copy(
                plan = Plan.mockAi(withPromo = true),
                isSelected = true,
            ),
        )
    }
}

@Composable
@Preview
private fun SubscriptionCardSelectedIntroductoryDarkPreview() {
    JalbeDexTheme(
        darkTheme = true,
    ) {
        SubscriptionCard(
            item = SubscriptionCardItem.mock(isSelected = false).copy(
                plan = Plan.mockAi(withPromo = true),
                isSelected = true,
            ),
        )
    }
}
