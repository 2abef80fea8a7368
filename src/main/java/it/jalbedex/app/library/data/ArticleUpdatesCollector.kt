/*
 * Passes each non-empty batch of article updates to the library view model, which applies it to
 * the article library, continue-with and completed lists, in that order, inside
 * catchToNullSuspend.
 */
package it.jalbedex.app.library.data

import it.jalbedex.app.domain.ext.catchToNullSuspend
import it.jalbedex.app.entity.articles.ArticleUpdate
import kotlinx.coroutines.flow.FlowCollector

internal class ArticleUpdatesCollector<T>(private val viewModel: LibraryViewModel) :
    FlowCollector<List<ArticleUpdate>> {
    override suspend fun emit(value: List<ArticleUpdate>) {
        if (value.isNotEmpty()) {
            catchToNullSuspend {
                viewModel.updateArticleLibrary(value)
                viewModel.updateContinueWithArticles(value)
                viewModel.updateCompletedArticles(value)
            }
        }
    }
}
