/*
 * Maps each list of article updates to the first one whose articleId equals the loaded article's
 * id. It emits null when no article is loaded or nothing matches, and it reads the state again at
 * every emission.
 */
package it.jalbedex.app.article.data

import it.jalbedex.app.entity.articles.ArticleUpdate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CurrentArticleUpdateFlow(
    private val source: Flow<List<ArticleUpdate>>,
    private val viewModel: ArticleViewModel
) : Flow<ArticleUpdate?> {
    override suspend fun collect(collector: FlowCollector<ArticleUpdate?>) {
        source.collect(CurrentArticleUpdateCollector(collector, viewModel))
    }

}
