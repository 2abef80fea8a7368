package it.jalbedex.app.shorts.data

import it.jalbedex.app.entity.datatype.toData

/**
 * Clears both flags, so neither onboarding step is visible.
 */
fun dispatchOnboardingHidden(
    state: ShortData,
): ShortData = state.copy(
    onBoardingVisible = false.toData(),
    secondStepOnBoardingVisible = false.toData(),
)
