/*
 * Emits a loading state first, then a DataState built from two async loads started in the caller's
 * scope.
 */
package it.jalbedex.category.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CategoryViewModel.getDataEmitter(
    scope: CoroutineScope
) {
    emit(LoadingState())
    // user and category are loaded in parallel
    val user = scope.async {
        loadUser()
    }
    val categoryWithFeedback = scope.async {
        loadCategoryWithFeedback()
    }
    // Both Deferreds go out unawaited, so this emit does not wait for either load.
    emit(DataState(user, categoryWithFeedback))
}
