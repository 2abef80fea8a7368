/*
 * From each list of article updates, picks the one whose articleId matches the article in model
 * state and forwards it downstream.
 */
package it.jalbedex.app.pathmodule.data

import it.jalbedex.app.entity.articles.ArticleUpdate
import kotlinx.coroutines.flow.FlowCollector

class ArticleUpdateMatchCollector(
    private val collector: FlowCollector<ArticleUpdate?>,
    private val model: PathModuleViewModel
) : FlowCollector<List<ArticleUpdate>> {

    override suspend fun emit(value: List<ArticleUpdate>) {
        val data = model.state.data.dataOrNull() as ArticleData?
        val article = data?.article
        // The result is null when no article is loaded or none matches, and with duplicates find
        // takes the first.
        val articleUpdate =
            if (article != null) value.find { articleUpdate -> articleUpdate.articleId == article.id }
            else null
        collector.emit(articleUpdate)
    }

}
