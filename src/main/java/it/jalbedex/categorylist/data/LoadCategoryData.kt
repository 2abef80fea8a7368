/*
 * Starts loading the category screen: it emits a loading state, then emits a state that holds two
 * pending lookups and the category title.
 */
package it.jalbedex.categorylist.data

import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.policy.Policy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun CategoryListViewModel.loadCategoryData(scope: CoroutineScope){
    emit(LoadingState())

    // Both lookups start at once in the caller's scope and are passed on without being awaited, so
    // this function returns before either one finishes.
    val userDeferred = scope.async {
        getUserUseCase(Policy.LocalFirst).nullToError()
    }
    val categoryDeferred = scope.async {
        getCategoryWithFeedbackUseCase(categoryId, Policy.LocalFirst).nullToError()
    }
    val title = titleCategory

    emit(LoadCategoryState(userDeferred,categoryDeferred,title))
}
