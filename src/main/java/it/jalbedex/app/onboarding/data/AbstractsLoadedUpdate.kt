/*
 * Stores fetched guest abstracts as loaded data in onboarding state, each wrapped in order in an
 * AbstractItem whose flag starts false.
 */
package it.jalbedex.app.onboarding.data

import it.jalbedex.app.entity.abstracts.AbstractGuest
import it.jalbedex.app.entity.datatype.toData

internal class AbstractsLoadedUpdate(private val abstracts: List<AbstractGuest>) : suspend (OnboardingState) -> OnboardingState {
    override suspend fun invoke(state: OnboardingState): OnboardingState = state.copy(abstracts = abstracts.map { AbstractItem(false, it) }.toData())
}
