/*
 * Hands each article update it collects to the view model's updateArticle, making one call per
 * emission.
 */
package it.jalbedex.app.mediaread.data

import it.jalbedex.app.entity.articles.ArticleUpdate

import kotlinx.coroutines.flow.FlowCollector

class ArticleUpdateCollector(private val viewModel: MediaReadViewModel): FlowCollector<ArticleUpdate> {
    override suspend fun emit(value: ArticleUpdate) {
        viewModel.updateArticle(value)
    }

}
