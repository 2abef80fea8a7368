package it.jalbedex.app.shorts.data

import it.jalbedex.app.entity.datatype.toData

/**
 * Clears both flags, so onboarding is neither visible nor pending.
 */
fun dispatchOnboardingHidden(
    state: ShortData,
): ShortData = state.copy(
    onBoardingVisible = false.toData(),
    showOnBoarding = false.toData(),
)
