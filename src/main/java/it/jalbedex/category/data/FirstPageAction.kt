/*
 * Shows a loading state, then fetches page 0 of each list one after another and emits all three
 * together in one state.
 */
package it.jalbedex.category.data

internal suspend fun CategoryViewModel.loadFirstPage() {
    emit { loading() }
    val news = getAbstractsNews(page = 0)
    val mostPopular = getAbstractsMostPopular(page = 0)
    val all = getAbstractsAll(page = 0)
    emit { firstPageState(this, news, mostPopular, all) }
}
