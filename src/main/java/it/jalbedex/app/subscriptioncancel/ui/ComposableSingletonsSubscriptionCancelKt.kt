/*
 * Holds two shared composable lambdas that draw the subscription-cancel survey's title and message
 * with Text4Books in the archivio font. The title uses 16sp bold text in the theme's
 * backgroundFirst color, and the message uses 14sp normal text in the secondary color. Both read
 * strings and colors from the current composition, so they can run only inside composable content.
 */
package it.jalbedex.app.subscriptioncancel.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.subscriptioncancel.R

/**
 * As an object, each lambda is built once and reused by every caller.
 */
object ComposableSingletonsSubscriptionCancelKt {

    // Survey title text.
    internal val lambda_1: @Composable () -> Unit = {
        Text4Books(
            text = stringResource(R.string.SUBSCRIPTION_CANCEL_survey_title),
            color = MaterialTheme.colors.backgroundFirst,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = archivio
        )
    }

    // Survey message text.
    internal val lambda_2: @Composable () -> Unit = {
        Text4Books(
            text = stringResource(R.string.SUBSCRIPTION_CANCEL_survey_message),
            color = MaterialTheme.colors.secondary,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = archivio
        )
    }
}
