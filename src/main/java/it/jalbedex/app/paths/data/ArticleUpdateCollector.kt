/*
 * Passes every article update, including null, straight to the view model's updateArticle without
 * filtering it.
 */
package it.jalbedex.app.paths.data

import it.jalbedex.app.entity.articles.ArticleUpdate
import kotlinx.coroutines.flow.FlowCollector

internal class ArticleUpdateCollector(
    private val viewModel: PathViewModel,
) : FlowCollector<ArticleUpdate?> {
    override suspend fun emit(value: ArticleUpdate?) {
        viewModel.updateArticle(value)
    }
}
