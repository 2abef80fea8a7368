/*
 * Draws a subscription benefit comparison table with a label column, a free-plan column and a
 * premium-plan column of included or not-active icons. SubscriptionPremiumFeature stacks two
 * layers in one Box: a column of FeatureBackground stripes is drawn first, and the table Row is
 * drawn on top of it. Every row in both layers is 45dp tall, so the stripes line up with the
 * labels and icons only while every column holds the same number of rows. isCoachAiInPlan sets
 * that count: true gives six rows (header plus five benefits, the fifth being Coach AI), false
 * gives seven.
 */
package it.jalbedex.app.subscriptions.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.blackDark96
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.primary
import it.jalbedex.app.subscriptions.R

@Composable
fun SubscriptionPremiumFeature(isCoachAiInPlan: Boolean) {
    // The 20dp horizontal padding wraps both layers, so the stripes span exactly the width of the
    // table.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 0.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            // The stripe count must match the table rows: 0..5 gives six stripes for the header
            // plus five benefits, and 0..6 gives seven for the header plus six.
            if (isCoachAiInPlan) {
                for (i in 0..5) FeatureBackground(i)
            } else {
                for (i in 0..6) FeatureBackground(i)
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth()
        ) {
            // weight(1f) gives the label column all the width left after the two icon columns take
            // their natural width, so long labels are cut with an ellipsis instead of pushing the
            // icons out.
            Column(
                modifier = Modifier.weight(1f)
            ) {
                // This empty 45dp slot fills the header row above the labels, level with the free
                // and premium headers.
                Spacer(
                    modifier = Modifier.height(45.dp)
                )
                FeatureText(R.string.SUBSCRIPTION_benefits_1)
                FeatureText(R.string.SUBSCRIPTION_benefits_2)
                FeatureText(R.string.SUBSCRIPTION_benefits_3)
                FeatureText(R.string.SUBSCRIPTION_benefits_4)
                // With Coach AI in the plan, one hard-coded Coach AI label at 12sp replaces
                // benefits 5 and 6, leaving five benefit rows; otherwise two resource labels make
                // six.
                if (isCoachAiInPlan) Box(
                    modifier = Modifier
                        .height(45.dp)
                        .padding(horizontal = 10.dp, vertical = 0.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text4Books(
                        text = "Coach AI",
                        color = MaterialTheme.colors.backgroundFirst,
                        fontWeight = FontWeight.Bold,
                        fontFamily = archivio,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        fontSize = 12.sp,
                    )
                } else {
                    FeatureText(R.string.SUBSCRIPTION_benefits_5)
                    FeatureText(R.string.SUBSCRIPTION_benefits_6)
                }
            }
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Box(
                    modifier = Modifier
                        .height(45.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text4Books(
                        text = stringResource(R.string.SUBSCRIPTION_benefits_header_free),
                        color = MaterialTheme.colors.backgroundFirst,
                        fontWeight = FontWeight.Bold,
                        fontFamily = archivio,
                        fontSize = 15.sp,
                    )
                }
                // The free plan marks only the first benefit as included, and every other row
                // shows the not-active icon. The trailing conditional adds a sixth row only when
                // Coach AI is absent, matching the label column.
                Feature()
                Feature(false)
                Feature(false)
                Feature(false)
                Feature(false)
                if (!isCoachAiInPlan) Feature(false)
            }
            Spacer(
                modifier = Modifier.width(20.dp)
            )
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Box(
                    modifier = Modifier
                        .height(45.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text4Books(
                        text = stringResource(R.string.SUBSCRIPTION_benefits_header_premium),
                        color = MaterialTheme.colors.backgroundFirst,
                        fontWeight = FontWeight.Bold,
                        fontFamily = archivio,
                        fontSize = 15.sp,
                    )
                }
                // Premium marks every benefit row as included, with the same conditional sixth row
                // as the free column.
                Feature()
                Feature()
                Feature()
                Feature()
                Feature()
                if (!isCoachAiInPlan) Feature()
            }
        }
    }
}

@Composable
private fun FeatureBackground(index: Int) {
    // Only odd indices get a tint, and index 0 is the header row and stays clear. With seven rows,
    // stripes fall on indices 1, 3 and 5, which are benefits 1, 3 and 5. For example, index 4
    // gives 4 % 2 == 0 and stays transparent.
    val backgroundColor = when {
        // Il primo colore dev'essere sempre trasparente.
        index == 0 -> Color.Transparent
        index % 2 == 0 -> Color.Transparent
        else -> {
            // When isLight() is true, the tint is the primary color at 4% opacity; otherwise
            // blackDark96 is used as is.
            if (isLight()) primary.copy(alpha = 0.04f)
            else blackDark96
        }
    }
    // The 45dp height matches every header box, FeatureText and Feature, so each stripe sits
    // behind exactly one table row.
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(45.dp)
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(4.dp)
            )
    )
}

@Composable
private fun FeatureText(resourceId: Int) {
    // The fixed 45dp height keeps each label on the row grid. maxLines 1 with an ellipsis stops a
    // long translation from wrapping and making the row taller.
    Box(
        modifier = Modifier
            .height(45.dp)
            .padding(horizontal = 10.dp, vertical = 0.dp),
        contentAlignment = Alignment.Center
    ) {
        Text4Books(
            text = stringResource(resourceId),
            color = MaterialTheme.colors.backgroundFirst,
            fontWeight = FontWeight.Bold,
            fontFamily = archivio,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            fontSize = 14.sp,
        )
    }
}

@Composable
private fun Feature(isResumeInPlan: Boolean = true) {
    Box(
        modifier = Modifier.height(45.dp),
        contentAlignment = Alignment.Center
    ) {
        // true draws the filled radio drawable for the current theme, while false draws the
        // not-active drawable, which has no theme variant. contentDescription is null, so
        // accessibility services skip these icons.
        if (isResumeInPlan) {
            Image(
                painter = painterResource(
                    id = if (isLight())
                        R.drawable.radio_filled_light
                    else
                        R.drawable.radio_filled_dark
                ),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
        } else {
            Image(
                painter = painterResource(
                    id = R.drawable.subscription_feature_not_active
                ),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
        }
    }
}


/*-----------------------------------------------*/
/*                  PREVIEWS                     */
/*-----------------------------------------------*/

@Preview(showBackground = true)
@Composable
private fun SubscriptionPremiumFeaturePreview() {
    // Together the two previews cover both row counts: the light one shows seven rows and the dark
    // one shows six.
    JalbeDexTheme(darkTheme = false) {
        SubscriptionPremiumFeature(
            isCoachAiInPlan = false
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun SubscriptionPremiumFeatureDarkPreview() {
    JalbeDexTheme(darkTheme = true) {
        SubscriptionPremiumFeature(
            isCoachAiInPlan = true
        )
    }
}
