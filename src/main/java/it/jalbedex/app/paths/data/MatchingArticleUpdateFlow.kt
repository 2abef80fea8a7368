/*
 * Turns an upstream flow of article-update lists into a flow of single nullable updates. It
 * collects the upstream through MatchingArticleUpdateCollector, so each list yields exactly one
 * emission.
 */
package it.jalbedex.app.paths.data

import it.jalbedex.app.entity.articles.ArticleUpdate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MatchingArticleUpdateFlow(
    private val upstream: Flow<List<ArticleUpdate>>,
    private val viewModel: PathViewModel,
) : Flow<ArticleUpdate?> {
    override suspend fun collect(collector: FlowCollector<ArticleUpdate?>) {
        upstream.collect(collector = MatchingArticleUpdateCollector(collector, viewModel))
    }
}
