/*
 * Picks, from each list of article updates, the one whose articleId matches the id of the article
 * currently held in the view model's articleData, and emits it downstream.
 */
package it.jalbedex.app.paths.data

import it.jalbedex.app.entity.articles.ArticleUpdate
import kotlinx.coroutines.flow.FlowCollector

internal class MatchingArticleUpdateCollector(
    private val collector: FlowCollector<ArticleUpdate?>,
    private val viewModel: PathViewModel,
) : FlowCollector<List<ArticleUpdate>> {
    override suspend fun emit(value: List<ArticleUpdate>) {
        val article =
            viewModel
                .state
                .articleData
                .dataOrNull()
                ?.article
        // Null goes downstream both when no article is loaded and when no update matches, and if
        // ids repeat the first match wins.
        collector.emit(
            value =
                article?.let { current ->
                    value.firstOrNull { it.articleId == current.id }
                },
        )
    }
}
