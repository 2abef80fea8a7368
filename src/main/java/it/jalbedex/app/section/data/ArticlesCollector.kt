/*
 * Forwards each non-empty list of article updates to the view model, so an empty list, such as the
 * one sent for a diff baseline, is dropped.
 */
package it.jalbedex.app.section.data

import it.jalbedex.app.entity.articles.ArticleUpdate
import kotlinx.coroutines.flow.FlowCollector

internal class ArticlesCollector<T>(
    private val model: SectionViewModel
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        @Suppress("UNCHECKED_CAST")
        val articles = value as List<ArticleUpdate>
        if (articles.isNotEmpty()) {
            model.updateArticles(articles)
        }
    }
}
