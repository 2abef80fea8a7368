/*
 * Moves onboarding back one step by decrementing stepIndex, with no lower bound applied.
 */
package it.jalbedex.app.onboarding.data

internal class BackStateUpdate : suspend (OnboardingState) -> OnboardingState {
    override suspend fun invoke(state: OnboardingState): OnboardingState = state.copy(stepIndex = state.stepIndex - 1)
}
