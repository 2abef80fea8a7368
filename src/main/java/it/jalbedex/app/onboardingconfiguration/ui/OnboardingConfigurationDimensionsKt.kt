/*
 * Defines three top-space presets and exposes them as an extension on Dimensions. The extension
 * passes all three to Dimensions.get, in the order small, sw360, sw400, and get returns the one to
 * use.
 */
package it.jalbedex.app.onboardingconfiguration.ui

import androidx.compose.ui.unit.dp

import it.jalbedex.app.common.theme.Dimensions

/**
 * Small and sw360 both use 50 dp, so only the sw400 preset changes the spacing, to 100 dp.
 */
private val onboardingConfigurationSmall = OnboardingConfigurationDimensions(
    topSpace = 50.dp,
)

private val onboardingConfigurationSw360 = OnboardingConfigurationDimensions(
    topSpace = 50.dp,
)

private val onboardingConfigurationSw400 = OnboardingConfigurationDimensions(
    topSpace = 100.dp,
)

/**
 * The getter calls get on every read rather than caching a result.
 */
val Dimensions.onboardingConfiguration: OnboardingConfigurationDimensions
    get() = this.get(
        onboardingConfigurationSmall,
        onboardingConfigurationSw360,
        onboardingConfigurationSw400,
    )
