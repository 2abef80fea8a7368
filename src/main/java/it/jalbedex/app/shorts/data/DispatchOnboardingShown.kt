package it.jalbedex.app.shorts.data

import it.jalbedex.app.entity.datatype.toData

/**
 * Hides the first onboarding step and shows the second.
 */
fun dispatchOnboardingShown(
    state: ShortData,
): ShortData = state.copy(
    onBoardingVisible = false.toData(),
    secondStepOnBoardingVisible = true.toData()
)
