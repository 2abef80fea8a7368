/*
 * Sets the abstracts of onboarding state to a new loading value and copies the other fields
 * unchanged.
 */
package it.jalbedex.app.onboarding.data

import it.jalbedex.app.entity.datatype.LazyData

internal class AbstractsLoadingUpdate : suspend (OnboardingState) -> OnboardingState {
    override suspend fun invoke(state: OnboardingState): OnboardingState = state.copy(abstracts = LazyData.Loading())
}
