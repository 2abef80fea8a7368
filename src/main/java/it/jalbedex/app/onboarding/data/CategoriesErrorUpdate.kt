/*
 * When loading categories fails, the throwable becomes the categories value, converted through the
 * view model's error mapper.
 */
package it.jalbedex.app.onboarding.data

import it.jalbedex.app.data.error.toError

internal class CategoriesErrorUpdate(
    private val throwable: Throwable,
    private val model: OnBoardingViewModel,
) : suspend (OnboardingState) -> OnboardingState {
    override suspend fun invoke(state: OnboardingState): OnboardingState = state.copy(categories = throwable.toError(model.errorMapper))
}
