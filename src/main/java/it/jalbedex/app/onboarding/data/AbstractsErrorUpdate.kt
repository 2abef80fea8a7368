/*
 * When loading abstracts fails, the throwable becomes the abstracts value, converted through the
 * view model's error mapper.
 */
package it.jalbedex.app.onboarding.data

import it.jalbedex.app.data.error.toError

internal class AbstractsErrorUpdate(
    private val throwable: Throwable,
    private val model: OnBoardingViewModel,
) : suspend (OnboardingState) -> OnboardingState {
    override suspend fun invoke(state: OnboardingState): OnboardingState = state.copy(abstracts = throwable.toError(model.errorMapper))
}
