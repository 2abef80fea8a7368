/*
 * Holds text sizes and one spacer height for the subscription tutorial and freemium layouts, all
 * fixed at construction.
 */
package it.jalbedex.app.common.compose.freemium

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

internal class SubscriptionsDimensions(
    val tutorialTitle: TextUnit,
    val tutorialSubtitle: TextUnit,
    val freemiumTitle: TextUnit,
    val freemiumSubtitle: TextUnit,
    val freemiumTextColumn: TextUnit,
    val freemiumFirstSpacer: Dp,
)
