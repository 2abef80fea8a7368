/*
 * Passes only the first element of each non-empty list to the view model's updateArticle; empty
 * lists are ignored.
 */
package it.jalbedex.app

import it.jalbedex.app.entity.articles.ArticleUpdate
import kotlinx.coroutines.flow.FlowCollector

class ArticleUpdateCollector(private val viewModel: JalbeDexViewModel) :
        FlowCollector<List<ArticleUpdate>> {
    override suspend fun emit(value: List<ArticleUpdate>) {
        if (value.isNotEmpty()) viewModel.updateArticle(value.firstOrNull())
    }
}
