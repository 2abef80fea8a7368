/*
 * Read-only onboarding state: a default instance has not started, and changes come through copy,
 * which fits the @Stable promise to Compose.
 */
package it.jalbedex.app.onboardingconfiguration.data

import androidx.compose.runtime.Stable

@Stable
data class OnBoardingConfigurationState(
    val duration: Long = 5000L,
    val initialDelay: Long = 1000L,
    val started: Boolean = false,
    val endDelay: Long = 1000L,
    val permissionPushCallback: PermissionPushType = PermissionPushType.Nothing
)
