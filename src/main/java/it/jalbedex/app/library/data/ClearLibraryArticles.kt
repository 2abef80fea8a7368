/*
 * Resets liked articles to a fresh Loading state, dropping any loaded value.
 */
package it.jalbedex.app.library.data

import it.jalbedex.app.entity.datatype.LazyData

internal fun LibraryState.withArticlesCleared(): LibraryState {
    return copy(
        likedArticles = LazyData.Loading()
    )
}
