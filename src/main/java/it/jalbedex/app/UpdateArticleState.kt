/*
 * Action that stores an updated copy of an article in JalbeDexState.
 */
package it.jalbedex.app

import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.articles.ArticleUpdate
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.toData

internal data class UpdateArticleState(
    val articleToUpdate: Article,
    val articleUpdate: ArticleUpdate
) : Action {
    /**
     * The library flag is negated before applyUpdate, so library true is applied as false; the
     * earlier update result is reset to Empty.
     */
    override suspend fun invoke(old: JalbeDexState) = old.copy(
        articleToUpdate = articleToUpdate.applyUpdate(
            articleUpdate.copy(
                library = !articleUpdate.library
            )
        ).toData(),
        articleUpdateResult = LazyData.Empty
    )
}
