/*
 * Holds three prebuilt composable lambdas. Each takes an AnimatedVisibilityScope receiver, so it
 * can serve as animated-visibility content, and draws one onboarding step row for a fixed string
 * resource.
 */
package it.jalbedex.app.onboardingconfiguration.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

import it.jalbedex.app.onboardingconfiguration.R

/**
 * As a top-level val, each lambda is created once, and every caller shares that single instance.
 */
@Suppress("classNaming")
internal val lambda1: @Composable AnimatedVisibilityScope.() -> Unit =
    {
        OnBoardingConfigurationStep(stringId = R.string.ONBOARDING_CONFIGURATION_step_1)
    }

@Suppress("classNaming")
internal val lambda2: @Composable AnimatedVisibilityScope.() -> Unit =
    {
        OnBoardingConfigurationStep(stringId = R.string.ONBOARDING_CONFIGURATION_step_2)
    }

@Suppress("classNaming")
internal val lambda3: @Composable AnimatedVisibilityScope.() -> Unit =
    {
        OnBoardingConfigurationStep(stringId = R.string.ONBOARDING_CONFIGURATION_step_3)
    }
