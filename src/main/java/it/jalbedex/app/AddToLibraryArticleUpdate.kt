/*
 * State transform that converts the given article with toData and puts it into articleDetail of a
 * copy of the state.
 */
package it.jalbedex.app

import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.datatype.toData

internal class AddToLibraryArticleUpdate(
    private val article: Article
) : suspend (JalbeDexState) -> JalbeDexState {
    override suspend fun invoke(state: JalbeDexState): JalbeDexState {
        return state.copy(articleDetail = article.toData())
    }
}
