/*
 * Stores fetched categories as loaded data in onboarding state, each wrapped in order in a
 * CategoryItem whose flag starts false.
 */
package it.jalbedex.app.onboarding.data

import it.jalbedex.app.entity.category.Category
import it.jalbedex.app.entity.datatype.toData

internal class CategoriesLoadedUpdate(private val categories: List<Category>) : suspend (OnboardingState) -> OnboardingState {
    override suspend fun invoke(state: OnboardingState): OnboardingState = state.copy(categories = categories.map { CategoryItem(false, it) }.toData())
}
