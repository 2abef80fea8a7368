/*
 * Lays out the free-trial block as a column: a divider line, then a 30 dp gap, then
 * SubscriptionFreeTrialInfo with trialDays and 7 dp of bottom padding.
 */
package it.jalbedex.app.subscriptions.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * As an AnimatedVisibilityScope extension, it can only be called from an AnimatedVisibility
 * content lambda, which is how SubscriptionFreeTrialAnimation calls it.
 */
@Composable
fun AnimatedVisibilityScope.SubscriptionFreeTrialColumn(trialDays: Int) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The line spans the full width minus 20 dp of padding on each side and is drawn in the
        // theme's onSecondary colour.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .width(1.dp)
                .padding(PaddingValues(horizontal = 20.dp)),
            color = MaterialTheme.colors.onSecondary,
        )

        Spacer(modifier = Modifier.height(30.dp))

        SubscriptionFreeTrialInfo(
            trialDays = trialDays,
            modifier = Modifier.padding(bottom = 7.dp)
        )
    }
}
