/*
 * Shows a subscription offer as a bottom sheet over a dimmed backdrop, as a last chance before the
 * user leaves. The backdrop and the sheet read the same visible flag, so they appear and disappear
 * together: the backdrop fades and the sheet slides, each over 1000 ms. Tapping the backdrop or
 * the close icon calls close. The purchase button passes the item to onPurchaseClicked. close does
 * not change visible itself, so the caller must set visible to false for the exit animations to
 * play.
 */
package it.jalbedex.app.subscriptions.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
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
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.subscriptions.R
import it.jalbedex.app.common.compose.button.JalbeDexButton
import it.jalbedex.app.common.extension.color
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.domain.ext.notNullOrZero
import it.jalbedex.app.freemium.ui.SubscriptionFreemiumLastChanceTip
import it.jalbedex.app.subscriptions.data.SubscriptionCardItem

/**
 * visible defaults to true and both callbacks default to empty lambdas. A caller that passes no
 * close handler gets a sheet that neither the backdrop nor the icon can dismiss.
 */
@Composable
fun SubscriptionLastChance(
    item: SubscriptionCardItem,
    visible: Boolean = true,
    onPurchaseClicked: (SubscriptionCardItem) -> Unit = {},
    close: () -> Unit = {}
) {
    // This Box fills the screen and aligns its children to the bottom centre, which pins the sheet
    // to the bottom edge. The backdrop is declared first, so the sheet is drawn on top of it.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.BottomCenter
    ) {
        AnimatedVisibility(
            visible = visible,
            enter = fadeIn(tween(1000)),
            exit = fadeOut(tween(1000))
        ) {
            // This is the full-screen dim layer. Because it is clickable, taps on it go to close
            // instead of to whatever lies beneath. Passing a null indication removes the ripple on
            // tap. The remembered interaction source keeps one instance across recompositions.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.6f))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { close() }
                    )
            )
        }

        // The offset lambda returns the sheet's own full height. On enter, the sheet starts
        // completely below its resting place and slides up. On exit, it slides down by the same
        // amount until it is off screen.
        AnimatedVisibility(
            visible = visible,
            enter = slideInVertically(tween(1000)) { it },
            exit = slideOutVertically(tween(1000)) { it },
        ) {
            // Only the top corners are rounded, because the bottom of the sheet sits against the
            // screen edge.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        MaterialTheme.colors.surface,
                        RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp)
                    )
                    .padding(20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The close icon calls the same close callback as the backdrop, so both ways out
                // behave the same.
                Icon(
                    painter = painterResource(id = it.jalbedex.app.common.R.drawable.close),
                    contentDescription = null,
                    modifier = Modifier.clickable { close() },
                    tint = MaterialTheme.colors.backgroundFirst
                )

                Text4Books(
                    text = stringResource(id = R.string.SUBSCRIPTION_last_chance_title),
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colors.backgroundFirst,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = archivio,
                    textAlign = TextAlign.Center
                )

                Spacer(modifier = Modifier.height(15.dp))

                Text4Books(
                    text = stringResource(id = R.string.SUBSCRIPTION_last_chance_body),
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colors.backgroundFirst,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = archivio,
                    textAlign = TextAlign.Center
                )

                Spacer(modifier = Modifier.height(40.dp))

                SubscriptionFreemiumLastChanceTip(
                    tip = stringResource(id = R.string.SUBSCRIPTION_last_chance_tip_1),
                    iconRes = R.drawable.subscription_last_chance_1,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 50.dp)
                )

                Spacer(Modifier.height(15.dp))

                // The trial length is read through a chain of nullable plan fields. Only a value
                // above zero selects the free-trial wording. For example, 7 days picks tip_2_free,
                // while 0 picks tip_2.
                val trialDays =
                    item.plan.subscriptionOfferDetails?.pricingPhases?.trialDays.notNullOrZero()
                SubscriptionFreemiumLastChanceTip(
                    tip = stringResource(
                        id = if (trialDays > 0) {
                            R.string.SUBSCRIPTION_last_chance_tip_2_free
                        } else {
                            R.string.SUBSCRIPTION_last_chance_tip_2
                        }
                    ),
                    iconRes = R.drawable.subscription_last_chance_2,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 50.dp)
                )

                Spacer(Modifier.height(15.dp))

                SubscriptionFreemiumLastChanceTip(
                    tip = stringResource(id = R.string.SUBSCRIPTION_last_chance_tip_3),
                    iconRes = R.drawable.subscription_last_chance_3,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 50.dp)
                )

                Spacer(Modifier.height(40.dp))

                // The button label comes straight from getPurchase on the plan. The click handler
                // returns the whole item rather than only the plan, so the caller has the card
                // data for the purchase.
                val purchase = item.plan.getPurchase()
                JalbeDexButton(
                    text = purchase,
                    modifier = Modifier.fillMaxWidth(),
                    backgroundBrush = Brush.color(MaterialTheme.colors.primary),
                    onClick = {
                        onPurchaseClicked(item)
                    }
                )

                Spacer(modifier = Modifier.height(14.dp))

                // The footer text comes from getTrialInfo and is shown at 10 sp below the button.
                val trialInfo = item.plan.getTrialInfo()
                Text4Books(
                    text = trialInfo,
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colors.backgroundFirst,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = archivio,
                    textAlign = TextAlign.Center
                )
            }

        }

    }
}

/**
 * Wraps empty content in the light theme, so nothing from this sheet is drawn inside it.
 */
@Composable
private fun SubscriptionLastChancePreview() {
    JalbeDexTheme(darkTheme = false) {
    }
}


/**
 * Wraps empty content in the dark theme, matching the light version above.
 */
@Composable
private fun SubscriptionLastChanceDarkPreview() {
    JalbeDexTheme(darkTheme = true) {
    }
}
