/*
 * Wraps an articles flow so every collection runs through a diff collector, and downstream
 * collectors receive only changes since the stored list.
 */
package it.jalbedex.app.section.data

import it.jalbedex.app.entity.articles.ArticleUpdate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ArticlesDiffFlow(
    private val flow: Flow<List<ArticleUpdate>>,
    private val model: SectionViewModel
) : Flow<List<ArticleUpdate>> {
    override suspend fun collect(collector: FlowCollector<List<ArticleUpdate>>) {
        flow.collect(ArticlesDiffCollector(collector, model))
    }
}
