/*
 * Passes every ArticleUpdate it receives straight to model.updateArticle, with no filtering.
 */
package it.jalbedex.app.pathmodule.data

import it.jalbedex.app.entity.articles.ArticleUpdate
import kotlinx.coroutines.flow.FlowCollector

class ArticleUpdateCollector(
    private val model: PathModuleViewModel
) : FlowCollector<ArticleUpdate> {

    override suspend fun emit(value: ArticleUpdate) {
        model.updateArticle(value)
    }

}
