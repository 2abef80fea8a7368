/*
 * Moves library articles to their loading form and records whether this load is a refresh.
 */
package it.jalbedex.app.library.data

internal fun LibraryState.withArticlesLoading(refreshing: Boolean): LibraryState {
    return copy(
        libraryArticles = libraryArticles.toLoading(),
        articlesRefreshing = refreshing
    )
}
