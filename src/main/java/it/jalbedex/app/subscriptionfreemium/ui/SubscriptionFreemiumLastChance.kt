/*
 * Shows a last-chance purchase sheet for a subscription plan: a dimmed full-screen backdrop with a
 * panel anchored to the bottom edge. The caller controls both layers through isVisible. When it
 * changes, the backdrop fades and the panel slides over the same one-second tween. Tapping the
 * backdrop or the close icon only invokes close, so the caller must set isVisible to false itself.
 * The card's plan drives the wording of the second tip, the purchase button label via getPurchase,
 * and the small print via getTrialInfo. Two previews render the sheet with a seven-day trial, in
 * light and in dark theme.
 */
package it.jalbedex.app.subscriptionfreemium.ui

import android.content.res.Configuration.UI_MODE_NIGHT_YES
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
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import it.jalbedex.app.entity.subscription.Plan
import it.jalbedex.app.entity.subscription.PriceSinglePhase
import it.jalbedex.app.entity.subscription.SubscriptionOfferDetails
import it.jalbedex.app.subscriptionfreemium.data.SubscriptionFreemiumCard
import it.jalbedex.app.subscriptions.R
import it.jalbedex.app.subscriptions.ui.getPurchase
import it.jalbedex.app.subscriptions.ui.getTrialInfo

/**
 * Renders the backdrop and the sheet for one card. The defaults (visible, no-op callbacks) let it
 * be shown without wiring, as the previews do.
 */
@Composable
fun SubscriptionFreemiumLastChance(
  item: SubscriptionFreemiumCard,
  isVisible: Boolean = true,
  onPurchaseClicked: (SubscriptionFreemiumCard) -> Unit = { },
  close: () -> Unit = { }
) {
  // BottomCenter alignment keeps the sheet on the bottom edge. The Column fills the width but
  // wraps its height, while the backdrop covers the whole box.
  Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
    // The backdrop has its own AnimatedVisibility, so it fades in parallel with the panel's slide
    // rather than moving with it. Once the exit finishes, the backdrop is removed and no longer
    // catches taps.
    AnimatedVisibility(
        visible = isVisible,
        enter = fadeIn(tween(1000)),
        exit = fadeOut(tween(1000))
    ) {
      // Dimmed backdrop; tapping it (without ripple) closes the sheet
      Box(
          Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.6f))
            .composed {
              // The clickable also consumes taps on the area outside the sheet, so content
              // underneath gets none while the backdrop is shown. The remembered interaction
              // source lives inside composed, so each use of the modifier keeps its own.
              clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                close()
              }
            }
      )
    }
    // The offset lambda returns the panel's full height. The panel therefore enters from entirely
    // below the screen edge and exits back down the same way.
    AnimatedVisibility(
        visible = isVisible,
        enter = slideInVertically(tween(1000)) { it },
        exit = slideOutVertically(tween(1000)) { it }
    ) {
      Column(
          Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.surface, RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp))
            .padding(20.dp),
          Arrangement.Top,
          Alignment.Start
      ) {
        // A null content description marks the icon as decorative. Its tap calls the same close
        // callback as the backdrop.
        Icon(
            painter = painterResource(id = it.jalbedex.app.common.R.drawable.close),
            null,
            Modifier.clickable {
              close()
            },
            MaterialTheme.colors.backgroundFirst
        )
        Text4Books(
          text = stringResource(R.string.SUBSCRIPTION_last_chance_title),
          modifier = Modifier.fillMaxWidth(),
          color = MaterialTheme.colors.backgroundFirst,
          fontSize = 20.sp,
          fontWeight = FontWeight.Bold,
          fontFamily = archivio,
          textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(15.dp))
        Text4Books(
          text = stringResource(R.string.SUBSCRIPTION_last_chance_body),
          modifier = Modifier.fillMaxWidth(),
          color = MaterialTheme.colors.backgroundFirst,
          fontSize = 14.sp,
          fontWeight = FontWeight.Normal,
          fontFamily = archivio,
          textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(40.dp))
        SubscriptionFreemiumLastChanceTip(
            text = stringResource(R.string.SUBSCRIPTION_last_chance_tip_1),
            res = R.drawable.subscription_last_chance_1,
            modifier = Modifier
              .fillMaxWidth()
              .padding(horizontal = 50.dp)
        )
        Spacer(modifier = Modifier.height(15.dp))
        // The ?. chain yields null when the plan has no offer details or no pricing phases. The
        // _free tip text is chosen only when notNullOrZero() on that value is above zero;
        // otherwise the plain tip_2 text is shown.
        val trialDays = item.plan.subscriptionOfferDetails?.pricingPhases?.trialDays
        SubscriptionFreemiumLastChanceTip(
            text = stringResource(if(trialDays.notNullOrZero() > 0) R.string.SUBSCRIPTION_last_chance_tip_2_free else R.string.SUBSCRIPTION_last_chance_tip_2),
            res = R.drawable.subscription_last_chance_2,
            modifier = Modifier
              .fillMaxWidth()
              .padding(horizontal = 50.dp)
        )
        Spacer(modifier = Modifier.height(15.dp))
        SubscriptionFreemiumLastChanceTip(
            text = stringResource(R.string.SUBSCRIPTION_last_chance_tip_3),
            res = R.drawable.subscription_last_chance_3,
            modifier = Modifier
              .fillMaxWidth()
              .padding(horizontal = 50.dp)
        )
        Spacer(modifier = Modifier.height(40.dp))
        // The label comes from the plan through getPurchase. The click passes the whole card back,
        // so the caller knows which plan and id to buy.
        JalbeDexButton(
          text = getPurchase(item.plan),
          modifier = Modifier.fillMaxWidth(),
          action = {
            onPurchaseClicked(item)
          }
        )
        Spacer(modifier = Modifier.height(14.dp))
        // The small print under the button is derived from the same plan as the button label, so
        // the two always describe one offer.
        val trialInfo = getTrialInfo(item.plan)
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
 * Builds a minimal card holding only a plan whose pricing phase has trialDays = 7, with id
 * "PREVIEW" and type 0. isVisible keeps its default of true, so the sheet is drawn open.
 */
@Preview(showBackground = true, widthDp = 411, heightDp = 731)
@Composable
private fun SubscriptionLastChancePreview() {
  JalbeDexTheme(darkTheme = false) {
    SubscriptionFreemiumLastChance(
        item = SubscriptionFreemiumCard(
            plan = Plan(
                subscriptionOfferDetails = SubscriptionOfferDetails(
                    pricingPhases = PriceSinglePhase(trialDays = 7)
                )
            ),
            id = "PREVIEW",
            type = 0
        )
    )
  }
}

/**
 * Uses the same card as the light preview, rendered with the dark theme and night UI mode, to
 * check the theme colours on both surfaces.
 */
@Preview(showBackground = true, widthDp = 411, heightDp = 731, backgroundColor = 0xFFFFFF, uiMode = UI_MODE_NIGHT_YES)
@Composable
private fun SubscriptionLastChanceDarkPreview() {
  JalbeDexTheme(darkTheme = true) {
    SubscriptionFreemiumLastChance(
        item = SubscriptionFreemiumCard(
            plan = Plan(
                subscriptionOfferDetails = SubscriptionOfferDetails(
                    pricingPhases = PriceSinglePhase(trialDays = 7)
                )
            ),
            id = "PREVIEW",
            type = 0
        )
    )
  }
}
