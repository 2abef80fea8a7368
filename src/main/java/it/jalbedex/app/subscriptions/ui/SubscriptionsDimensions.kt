/*
 * Groups text sizes and a spacer height for the subscription tutorial and freemium screens into
 * one immutable value.
 */
package it.jalbedex.app.subscriptions.ui

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

class SubscriptionsDimensions(
    val tutorialTitle: TextUnit,
    val tutorialSubtitle: TextUnit,

    val freemiumTitle: TextUnit,
    val freemiumSubtitle: TextUnit,
    val freemiumTextColumn: TextUnit,
    val freemiumFirstSpacer: Dp,
)
