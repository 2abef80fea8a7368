package it.jalbedex.app.shorts.data

import it.jalbedex.app.entity.datatype.toData

/**
 * Hides the overlay but sets showOnBoarding true, leaving onboarding pending.
 */
fun dispatchOnboardingShown(
    state: ShortData,
): ShortData = state.copy(
    onBoardingVisible = false.toData(),
    showOnBoarding = true.toData()
)
