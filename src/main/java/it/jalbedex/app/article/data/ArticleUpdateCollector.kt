/*
 * Forwards each emitted article update unchanged to the owning view model's updateArticle.
 */
package it.jalbedex.app.article.data

import it.jalbedex.app.entity.articles.ArticleUpdate
import kotlinx.coroutines.flow.FlowCollector

internal class ArticleUpdateCollector(
    private val owner: ArticleViewModel
) : FlowCollector<ArticleUpdate> {

    override suspend fun emit(artUpdate: ArticleUpdate) {
        owner.updateArticle(artUpdate)
    }

}
