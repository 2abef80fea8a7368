/*
 * Callable that fetches page 0 of articles through the view model.
 */
package it.jalbedex.app.discover.data

class ArticlesFetch(
    private val model: DiscoverViewModel,
) {
    suspend operator fun invoke() = model.getArticles(0)
}
