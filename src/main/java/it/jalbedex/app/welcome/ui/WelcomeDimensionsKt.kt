/*
 * Defines three fixed WelcomeDimensions variants and exposes them through one Dimensions extension
 * property, which hands all three to Dimensions.get in small, sw360, sw400 order for selection.
 */
@file:JvmName("WelcomeDimensionsKt")

package it.jalbedex.app.welcome.ui

import androidx.compose.ui.unit.dp
import it.jalbedex.app.common.theme.Dimensions

/**
 * Only variant with zero bottom space; the others use 20dp and 30dp.
 */
private val welcomeSmall = WelcomeDimensions(
    bottomSpace = 0.dp,
    signInSignUpSpace = 24.dp
)

private val welcomeSw360 = WelcomeDimensions(
    bottomSpace = 20.dp,
    signInSignUpSpace = 24.dp
)

private val welcomeSw400 = WelcomeDimensions(
    bottomSpace = 30.dp,
    signInSignUpSpace = 46.dp
)

// Picks the dimensions matching the current screen width bucket.
val Dimensions.welcome: WelcomeDimensions
    get() = get(welcomeSmall, welcomeSw360, welcomeSw400)
