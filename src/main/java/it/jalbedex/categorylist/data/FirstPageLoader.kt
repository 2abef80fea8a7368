package it.jalbedex.categorylist.data

import kotlinx.coroutines.CoroutineScope

/**
 * Loads the first page of abstracts.
 *
 * It emits a loading update, fetches page 0 and then updates the viewModel to
 * [CategoryListState.dataState] = [LazyData.unit]
 *
 * Methods on this class are `suspend` so feel free to use them within [CoroutineScope.launch]
 *
 */
class FirstPageLoader internal constructor(
    private val model: CategoryListViewModel
) {
    internal suspend operator fun invoke(scope: CoroutineScope) {
        // Loading is emitted before the fetch, so the state shows loading while page 0 is awaited.
        // If the fetch throws, no page update follows.
        model.emit { showFirstPageLoading() }
        val list = model.getAbstractsAll(0)
        model.emit(FirstPageUpdate(model, list))
    }
}
