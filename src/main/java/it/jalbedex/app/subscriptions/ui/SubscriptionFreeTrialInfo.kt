/*
 * Renders a free-trial timeline: a centered title followed by three steps, each an icon with a
 * dotted connector beside a bold title and a description. SubscriptionFreeTrialInfo keeps the
 * trial length in remembered state, builds each step's day label and text from it, and hands
 * strings and drawables to SubscriptionFreeTrialInfoText, which lays out one step. Icons for the
 * second and third steps switch on isLight(), and the last step omits the connector.
 */
package it.jalbedex.app.subscriptions.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.subscriptions.R

@Composable
internal fun SubscriptionFreeTrialInfo(
    trialDays: Int,
    modifier: Modifier,
) {
    // The state is seeded once with the first trialDays and then changes only through the effect
    // below. If the composable first receives 0, it shows 0 until a positive value arrives, and a
    // later non-positive value leaves the last positive one on screen.
    val trial = remember {
        mutableIntStateOf(trialDays)
    }
    // Only positive trial lengths replace the remembered value
    LaunchedEffect(
        key1 = trialDays,
    ) {
        if (trialDays > 0) {
            trial.intValue = trialDays
        }
    }
    // The caller's modifier is chained after the full width and 20.dp horizontal padding, so it
    // adds to these defaults rather than replacing them.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = 20.dp
            )
            .then(modifier)
    ) {
        Text4Books(
            text = stringResource(id = R.string.SUBSCRIPTION_trial_info_title),
            color = MaterialTheme.colors.backgroundFirst,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = archivio,
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth()
        )
        Spacer(modifier = Modifier.height(24.dp))
        Column(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            // Only lengths above 1 take the plural word, so 7 gives "7 days" while 1 or 0 keep the
            // singular.
            val days = if (trial.intValue > 1) stringResource(id = R.string.SUBSCRIPTION_days) else stringResource(
                id = R.string.SUBSCRIPTION_day
            )
            SubscriptionFreeTrialInfoText(
                title = stringResource(id = R.string.SUBSCRIPTION_trial_info_day_first),
                text = stringResource(
                    id = R.string.SUBSCRIPTION_trial_info_step_1,
                    "${trial.intValue} $days"
                ),
                icon = R.drawable.subscription_trial_info_1
            )
            // The middle step is labeled two days before the end of the trial: with 7 trial days
            // it reads the generic day word followed by 5.
            SubscriptionFreeTrialInfoText(
                title = "${stringResource(id = R.string.SUBSCRIPTION_trial_info_day_generic)} ${trial.intValue - 2}",
                text = stringResource(id = R.string.SUBSCRIPTION_trial_info_step_2),
                icon = if (isLight()) R.drawable.subscription_trial_info_2_light else R.drawable.subscription_trial_info_2_dark
            )
            // The final step is labeled with the trial length itself, and isLast removes the
            // connector below its icon.
            SubscriptionFreeTrialInfoText(
                title = "${stringResource(id = R.string.SUBSCRIPTION_trial_info_day_generic)} ${trial.intValue}",
                text = stringResource(id = R.string.SUBSCRIPTION_trial_info_step_3),
                icon = if (isLight()) R.drawable.subscription_trial_info_3_light else R.drawable.subscription_trial_info_3_dark,
                isLast = true
            )
        }
    }
}

@Composable
private fun SubscriptionFreeTrialInfoText(
    title: String,
    text: String,
    @DrawableRes icon: Int,
    isLast: Boolean = false,
) {
    // IntrinsicSize.Min gives the row a bounded height taken from its tallest child, usually the
    // text column. That bound is what lets the weighted divider in the icon column stretch down to
    // the next step.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier
                    .size(40.dp)
            )
            Spacer(modifier = Modifier.height(5.dp))
            if (!isLast) {
                // The Divider's own color is transparent, so the visible line is the background
                // drawn in DottedShape with a 7.dp step. Both gradient stops are primaryVariant,
                // so the result is a single flat color.
                Divider(
                    color = Color.Transparent,
                    modifier = Modifier
                        .weight(1f)
                        .width(1.dp)
                        .background(
                            brush = Brush.verticalGradient(
                                colors = listOf(
                                    MaterialTheme.colors.primaryVariant,
                                    MaterialTheme.colors.primaryVariant
                                )
                            ),
                            shape = DottedShape(
                                step = 7.dp
                            )
                        )
                )
            }
            Spacer(modifier = Modifier.height(5.dp))
        }
        Spacer(modifier = Modifier.width(10.dp))
        Column(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            Spacer(modifier = Modifier.height(8.dp))
            Text4Books(
                text = title,
                color = MaterialTheme.colors.backgroundFirst,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = archivio,
                modifier = Modifier
                    .fillMaxWidth()
            )
            Spacer(modifier = Modifier.height(5.dp))
            Text4Books(
                text = text,
                color = MaterialTheme.colors.secondary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = archivio,
                lineHeight = 20.sp,
                modifier = Modifier
                    .fillMaxWidth()
            )
            // This bottom gap spaces consecutive steps. Because the row height follows this
            // column, the gap also lengthens the connector that reaches the next icon.
            Spacer(modifier = Modifier.height(25.dp))
        }
    }
}

@Preview
@Composable
private fun SubscriptionFreeTrialInfoPreview() {
}
