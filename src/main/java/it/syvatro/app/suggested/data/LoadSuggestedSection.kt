package it.syvatro.app.suggested.data

import it.jalbedex.app.domain.policy.Policy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun SuggestedViewModel.loadSuggestedSection(scope: CoroutineScope) {
    emit(loadingEmitter())
    // The four requests start concurrently in scope and reach sectionEmitter as Deferred values,
    // not results.
    val user = scope.async { getUser() }
    val categories = scope.async(categoriesLoader())
    val suggestedKeywords = scope.async { getSuggestedKeywordUseCase(Policy.Network) }
    val abstractsMostSearched = scope.async(abstractsMostSearchedLoader())
    emit(sectionEmitter(user, categories, suggestedKeywords, abstractsMostSearched))
}
