/*
 * Shows a bottom sheet that offers a subscription plan one more time, over a dimmed full-screen
 * scrim. The scrim and the sheet both follow the same visible flag, so they fade and slide
 * together over one second. Tapping the scrim or the close icon calls close, and the purchase
 * button passes the shown card back through onPurchaseClicked. Most texts come from string
 * resources, but the button label and the small print are built from the card's plan, and the
 * second tip changes its wording when the plan has trial days.
 */
package it.jalbedex.app.freemium.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.compose.button.JalbeDexButton
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.domain.ext.notNullOrZero
import it.jalbedex.app.freemium.data.SubscriptionFreemiumCard
import it.jalbedex.app.subscriptions.ui.getPurchase
import it.jalbedex.app.subscriptions.ui.getTrialInfo

/**
 * The caller owns visibility and reacts to both callbacks. The sheet never hides itself, so close
 * must set visible to false for the exit animations to run. Because visible defaults to true, a
 * first composition shows the content at once, and the enter animations run only when the flag
 * later goes from false to true.
 */
@Composable
fun SubscriptionFreemiumLastChance(
    item: SubscriptionFreemiumCard,
    visible: Boolean = true,
    onPurchaseClicked: (SubscriptionFreemiumCard) -> Unit = {},
    close: () -> Unit = {},
) {
    // The box fills the screen and aligns its children to the bottom centre. The scrim is declared
    // first, so it fills the whole area and is drawn underneath. The wrap-height sheet is declared
    // second, so it sits on top of the scrim against the bottom edge.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.BottomCenter
    ) {
        AnimatedVisibility(
            visible = visible,
            enter = fadeIn(animationSpec = tween(durationMillis = 1000)),
            exit = fadeOut(animationSpec = tween(durationMillis = 1000)),
        ) {
            // A 60% black overlay dims the screen behind the sheet. The remember call runs inside
            // composed, so each place this modifier is applied keeps its own interaction source
            // across recompositions.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.6f))
                    .composed {
                        // clickable without ripple indication
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = { close() }
                        )
                    }
            )
        }
        // The offset lambdas return the sheet's full height. For example, a 600 px tall sheet
        // starts 600 px below its resting place, just off the bottom edge, and slides up over 1000
        // ms. On exit it moves back down by the same amount in the same time.
        AnimatedVisibility(
            visible = visible,
            enter = slideInVertically(
                animationSpec = tween(durationMillis = 1000),
                initialOffsetY = { it }),
            exit = slideOutVertically(
                animationSpec = tween(durationMillis = 1000),
                targetOffsetY = { it }),
        ) {
            // Only the top corners are rounded, because the bottom of the sheet meets the screen
            // edge. The 20 dp padding is applied after the background, so the surface colour also
            // fills the padded area.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = MaterialTheme.colors.surface,
                        shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp)
                    )
                    .padding(20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The icon is a second way to dismiss, alongside the scrim. Unlike the scrim, it
                // keeps the default clickable indication.
                Icon(
                    painter = painterResource(it.jalbedex.app.common.R.drawable.close),
                    contentDescription = null,
                    modifier = Modifier.clickable(onClick = { close() }),
                    tint = MaterialTheme.colors.backgroundFirst,
                )
                Text4Books(
                    text = stringResource(it.jalbedex.app.subscriptions.R.string.SUBSCRIPTION_last_chance_title),
                    modifier = Modifier
                        .fillMaxWidth(),
                    color = MaterialTheme.colors.backgroundFirst,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = archivio,
                    textAlign = TextAlign.Center,
                )

                Spacer(Modifier.height(15.dp))

                Text4Books(
                    text = stringResource(it.jalbedex.app.subscriptions.R.string.SUBSCRIPTION_last_chance_body),
                    modifier = Modifier
                        .fillMaxWidth(),
                    color = MaterialTheme.colors.backgroundFirst,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = archivio,
                    textAlign = TextAlign.Center,
                )

                // The 40 dp gaps separate the header, the group of tips and the purchase area. The
                // tips themselves are 15 dp apart.
                Spacer(Modifier.height(40.dp))

                SubscriptionFreemiumLastChanceTip(
                    tip = stringResource(it.jalbedex.app.subscriptions.R.string.SUBSCRIPTION_last_chance_tip_1),
                    iconRes = it.jalbedex.app.subscriptions.R.drawable.subscription_last_chance_1,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 50.dp)
                )

                Spacer(Modifier.height(15.dp))

                // The trial check reads nested optional offer data through safe calls and compares
                // the notNullOrZero result with zero. If that result is positive, for example 7,
                // the free-trial wording is used. If it is 0, the plain wording is used. Only the
                // text changes; the icon stays the same.
                SubscriptionFreemiumLastChanceTip(
                    tip = stringResource(
                        if (item.plan.subscriptionOfferDetails?.pricingPhases?.trialDays.notNullOrZero() > 0)
                            it.jalbedex.app.subscriptions.R.string.SUBSCRIPTION_last_chance_tip_2_free
                        else
                            it.jalbedex.app.subscriptions.R.string.SUBSCRIPTION_last_chance_tip_2
                    ),
                    iconRes = it.jalbedex.app.subscriptions.R.drawable.subscription_last_chance_2,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 50.dp)
                )

                Spacer(Modifier.height(15.dp))

                SubscriptionFreemiumLastChanceTip(
                    tip = stringResource(it.jalbedex.app.subscriptions.R.string.SUBSCRIPTION_last_chance_tip_3),
                    iconRes = it.jalbedex.app.subscriptions.R.drawable.subscription_last_chance_3,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 50.dp)
                )

                Spacer(Modifier.height(40.dp))

                // The label comes from the plan through getPurchase. The click hands back the
                // whole card, not only the plan, so the caller can start the purchase for exactly
                // the item it passed in.
                JalbeDexButton(
                    text = item.plan.getPurchase(),
                    modifier = Modifier.fillMaxWidth(),
                    onClick = {
                        onPurchaseClicked(item)

                    }
                )

                Spacer(Modifier.height(14.dp))

                // The 10 sp small print under the button comes from the plan through getTrialInfo,
                // so it follows the same plan data as the button label.
                Text4Books(
                    text = item.plan.getTrialInfo(),
                    modifier = Modifier
                        .fillMaxWidth(),
                    color = MaterialTheme.colors.backgroundFirst,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = archivio,
                    textAlign = TextAlign.Center,
                )

            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun SubscriptionLastChancePreview() {
    JalbeDexTheme(false) {
    }
}

@Preview(showBackground = true)
@Composable
private fun SubscriptionLastChanceDarkPreview() {
    // This preview differs from the one above only in the boolean passed to the theme.
    JalbeDexTheme(true) {
    }
}
