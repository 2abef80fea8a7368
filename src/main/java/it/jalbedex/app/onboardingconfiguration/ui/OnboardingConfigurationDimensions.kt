/*
 * Groups the onboarding configuration's screen-dependent sizes, here a single top space.
 */
package it.jalbedex.app.onboardingconfiguration.ui

import androidx.compose.ui.unit.Dp

data class OnboardingConfigurationDimensions(
    val topSpace: Dp,
)
