/*
 * Declares four singleton onboarding steps; because the class is sealed, a `when` over them can be
 * exhaustive.
 */
package it.jalbedex.app.onboarding.data

sealed class OnBoardingStep {

    data object UserPermissions: OnBoardingStep()
    data object Categories: OnBoardingStep()
    data object Skills: OnBoardingStep()
    data object Abstracts: OnBoardingStep()
}
