/*
 * Renders one subscription plan as a clickable Compose card showing the plan title, its price and
 * its yearly-in-months price, with an optional promo badge laid over the card's top edge.
 * SubscriptionAiCard reads everything from the SubscriptionCardItem. The plan's promoExtended text
 * decides whether the badge appears and how far the card and its content shift down, while
 * isSelected switches the border and badge colors between the selected and theme-neutral styles.
 * The outer Box stacks the badge and the card. The private previews below render the card in light
 * and dark themes, with and without a promo.
 */
package it.jalbedex.app.subscriptions.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.black80
import it.jalbedex.app.common.theme.blackDark32
import it.jalbedex.app.common.theme.blackDark88
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.primary
import it.jalbedex.app.common.theme.secondaryVioletLight
import it.jalbedex.app.entity.subscription.Plan
import it.jalbedex.app.subscriptions.data.SubscriptionCardItem

@Composable
fun SubscriptionAiCard(
    item: SubscriptionCardItem,
    values: PaddingValues = PaddingValues(0.dp),
    onClick: (SubscriptionCardItem) -> Unit = {},
) {
    // An empty promoExtended means no promo. Every promo-dependent branch below tests this same
    // value with isNotEmpty, so the card offset, the inner top padding and the badge always appear
    // or disappear together.
    val promo = item.plan.promoExtended
    Box(
        contentAlignment = Alignment.TopEnd,
        modifier = Modifier
            .fillMaxWidth()
            .padding(values)
    ) {
        // With a promo the card moves down 12.dp. The 24.dp-tall badge is drawn at the top of the
        // outer Box, so it straddles the card's top border: 12.dp above it and 12.dp inside it. A
        // click anywhere on the card passes the whole item, not just the plan, to onClick.
        Card(
            onClick = { onClick(item) },
            modifier = if (promo.isNotEmpty()) Modifier
                .fillMaxWidth()
                .padding(top = 12.dp) else Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(10.dp),
            backgroundColor = MaterialTheme.colors.surface,
            border = BorderStroke(
                width = 1.dp,
                color = if (item.isSelected) MaterialTheme.colors.primaryVariant
                else if (isLight()) secondaryVioletLight else blackDark88
            ),
            elevation = 0.dp
        ) {
            // Inner top padding grows from 16.dp to 20.dp when a promo exists, so the title clears
            // the lower half of the badge that overlaps the card.
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 16.dp,
                        end = 16.dp,
                        top = if (promo.isNotEmpty()) 20.dp else 16.dp,
                        bottom = 16.dp
                    )
            ) {

                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // The title uses the theme's backgroundFirst color as its text color, so it
                    // follows the light or dark theme rather than the selection state.
                    Text4Books(
                        text = item.plan.uiTitlePlan,
                        color = MaterialTheme.colors.backgroundFirst,
                        fontSize = 16.sp,
                        lineHeight = 20.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = archivio,
                    )
                    // This fixed 6.dp gap separates the title from the price row below it.
                    Spacer(modifier = Modifier.size(6.dp))
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        // The plan's own getPrice string is shown as is, with no formatting done
                        // here.
                        Text4Books(
                            text = item.plan.getPrice(),
                            color = MaterialTheme.colors.primaryVariant,
                            fontSize = 16.sp,
                            lineHeight = 22.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = archivio,
                        )
                        // The weighted spacer takes all leftover width, which pins the price to
                        // the left edge and the yearly-in-months text to the right edge of the
                        // row.
                        Spacer(modifier = Modifier.weight(1f))
                        // This text is muted with black80 in light theme and blackDark32 in dark
                        // theme, so it reads as secondary to the price.
                        Text4Books(
                            text = item.plan.getPriceYearlyInMonths(),
                            color = if (isLight()) black80 else blackDark32,
                            fontSize = 14.sp,
                            lineHeight = 20.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = archivio,
                            letterSpacing = 0.25.sp,
                            textAlign = TextAlign.Center
                        )
                    }
                }


            }
        }
        // The badge is emitted after the Card inside the same Box, so it is painted on top of the
        // card's border.
        if (promo.isNotEmpty()) {
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(24.dp)
                    .padding(start = 16.dp)
            ) {
                // The badge background uses the same color choice as the card border, so the badge
                // and the outline look joined. When the card is selected, the text switches to the
                // background color to contrast with the primaryVariant fill. Otherwise it is
                // primary in light theme or white in dark theme.
                Text4Books(
                    text = promo,
                    color = if (item.isSelected) MaterialTheme.colors.background else if (isLight()) primary else Color.White,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = archivio,
                    modifier = Modifier
                        .clip(RoundedCornerShape(4.dp))
                        .background(
                            color = if (item.isSelected) MaterialTheme.colors.primaryVariant
                            else if (isLight()) secondaryVioletLight else blackDark88
                        )
                        .padding(horizontal = 8.dp)
                )
            }
        }
    }
}


// region Preview

@Preview(name = "SubscriptionAiCard")
@Composable
private fun SubscriptionAiCardPreview() {
    // This preview shows the light theme, an unselected card and a promo, so the badge and the
    // shifted layout are visible.
    JalbeDexTheme(
        darkTheme = false
    ) {
        SubscriptionAiCard(
            SubscriptionCardItem(
                isSelected = false,
                plan = Plan.mockAi().copy(
                    promoExtended = "Promo special 30%"
                )
            )
        )
    }
}

/**
 * Uses the light theme with an empty promo, which shows the card at its unshifted position with
 * 16.dp padding on all sides and no badge.
 */
@Preview(name = "SubscriptionAiCard")
@Composable
private fun SubscriptionAiCardNoPromoPreview() {
    JalbeDexTheme(
        darkTheme = false
    ) {
        SubscriptionAiCard(
            SubscriptionCardItem(
                isSelected = false,
                plan = Plan.mockAi().copy(
                    promoExtended = ""
                )
            )
        )
    }
}

/**
 * Uses the dark theme with a promo, which exercises the blackDark88 border and badge fill and the
 * white badge text.
 */
@Preview(name = "SubscriptionAiCard")
@Composable
private fun SubscriptionAiCardDarkPreview() {
    JalbeDexTheme(
        darkTheme = true
    ) {
        SubscriptionAiCard(
            SubscriptionCardItem(
                isSelected = false,
                plan = Plan.mockAi().copy(
                    promoExtended = "Promo special 30%"
                )
            )
        )
    }
}

/**
 * Uses the dark theme with no promo, which shows the dark border and the muted yearly text without
 * a badge.
 */
@Preview(name = "SubscriptionAiCard")
@Composable
private fun SubscriptionAiCardDarkNoPromoPreview() {
    JalbeDexTheme(
        darkTheme = true
    ) {
        SubscriptionAiCard(
            SubscriptionCardItem(
                isSelected = false,
                plan = Plan.mockAi().copy(
                    promoExtended = ""
                )
            )
        )
    }
}


// endregion
