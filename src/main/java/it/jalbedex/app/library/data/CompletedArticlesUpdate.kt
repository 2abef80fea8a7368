/*
 * Replaces the library state's completed articles with a given list.
 */
package it.jalbedex.app.library.data

import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.pagination.toPagedList

internal class CompletedArticlesUpdate(
    private val finalArticles: List<Article>,
    private val oldLibrary: PagedList<Article>
) {

    /**
     * Called with a LibraryState receiver, this returns a copy in which the new paged list
     * inherits isCompleted from oldLibrary.
     */
    operator fun LibraryState.invoke(): LibraryState = copy(
        completedArticles = finalArticles.toPagedList(isCompleted = oldLibrary.isCompleted)
    )

}
