/*
 * Groups the sign-in screen's sizes: the tutorial's height in Dp and four text sizes as TextUnit.
 */
package it.jalbedex.app.signin.ui

import androidx.compose.ui.unit.TextUnit

import androidx.compose.ui.unit.Dp

internal class SignInDimensions(
    val tutorialHeight: Dp,
    val tutorialTitle: TextUnit,
    val tutorialSubtitle: TextUnit,
    val email: TextUnit,
    val privacyTerms: TextUnit,
)
