/*
 * Emits a loading state, then starts four fetches concurrently in the caller's scope and emits a
 * loaded state built from their still-pending results.
 */
package it.syvatro.app.suggested.data

import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.policy.Policy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun SuggestedViewModel.loadSuggestedSection(scope: CoroutineScope) {
    emit { suggestedSectionLoading(this) }
    val user = scope.async { getUser() }
    val categories = scope.async { loadCategoriesWithFeedbacks() }
    val suggestedKeywords = scope.async { getSuggestedKeywordUseCase(Policy.Network).nullToError() }
    val abstractsMostSearched = scope.async { loadAbstractsMostSearched() }
    // None of the four fetches is awaited in this function.
    emit { suggestedSectionLoaded(this, user, categories, suggestedKeywords, abstractsMostSearched) }
}
