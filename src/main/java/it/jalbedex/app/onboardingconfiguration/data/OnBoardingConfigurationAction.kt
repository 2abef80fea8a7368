/*
 * Closed set of singleton actions, so a when over them needs no else branch.
 */
package it.jalbedex.app.onboardingconfiguration.data

sealed class OnBoardingConfigurationAction {
    data object Start : OnBoardingConfigurationAction()

    data object ChangePermissionType: OnBoardingConfigurationAction()

    data object ScreenViewed: OnBoardingConfigurationAction()
}
