/*
 * Immutable pair of Dp spacing values; each screen-width variant supplies its own instance.
 */
package it.jalbedex.app.welcome.ui

import androidx.compose.ui.unit.Dp

data class WelcomeDimensions(
    val bottomSpace: Dp,
    val signInSignUpSpace: Dp
)
