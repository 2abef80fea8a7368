package it.jalbedex.category.data

internal suspend fun CategoryViewModel.loadFirstPage() {
    emit { state -> state.loading() }
    // The first page is 0; the three requests run one after another.
    val news = getAbstractsNews(page = 0)
    val mostPopular = getAbstractsMostPopular(page = 0)
    val all = getAbstractsAll(page = 0)
    emit { state -> firstPageState(state, news, mostPopular, all) }
}
