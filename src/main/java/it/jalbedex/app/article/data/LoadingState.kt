/*
 * Reducer that replaces data with a fresh Loading value and keeps the other state fields.
 */
package it.jalbedex.app.article.data

import it.jalbedex.app.entity.datatype.LazyData

internal val loadingState: suspend ArticleState.() -> ArticleState = {
    copy(data = LazyData.Loading())
}
