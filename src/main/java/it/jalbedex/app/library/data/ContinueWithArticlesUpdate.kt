/*
 * Replaces the library state's continue-with articles with a given list.
 */
package it.jalbedex.app.library.data

import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.pagination.toPagedList

internal class ContinueWithArticlesUpdate(
    private val finalArticles: List<Article>,
    private val oldLibrary: PagedList<Article>
) {

    /**
     * Called with a LibraryState receiver, this returns a copy whose new paged list carries over
     * oldLibrary's isCompleted flag.
     */
    operator fun LibraryState.invoke(): LibraryState = copy(
        continueWithArticles = finalArticles.toPagedList(isCompleted = oldLibrary.isCompleted)
    )

}
