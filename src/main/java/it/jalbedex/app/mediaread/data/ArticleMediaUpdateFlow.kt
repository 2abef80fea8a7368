/*
 * Turns each emitted list of article updates into the one update whose articleId matches the read
 * data's article, or null when there is none.
 */
package it.jalbedex.app.mediaread.data

import it.jalbedex.app.entity.articles.ArticleUpdate

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ArticleMediaUpdateFlow(private val flow: Flow<List<ArticleUpdate>>, private val data: MediaReadData): Flow<ArticleUpdate?> {
    override suspend fun collect(collector: FlowCollector<ArticleUpdate?>) {
        flow.collect(ArticleMediaUpdateFlowCollector(collector, data))
    }
}
