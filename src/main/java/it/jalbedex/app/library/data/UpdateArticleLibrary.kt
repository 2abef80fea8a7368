/*
 * Builds a state update that replaces the library articles with the given list, wrapped as data.
 */
package it.jalbedex.app.library.data

import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.datatype.toData

internal fun updateArticleLibrary(finalArticles: List<Article>): suspend (LibraryState) -> LibraryState = { state: LibraryState ->
    state.copy(libraryArticles = finalArticles.toData())
}
