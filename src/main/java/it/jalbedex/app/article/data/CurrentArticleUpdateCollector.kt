package it.jalbedex.app.article.data

import it.jalbedex.app.entity.articles.ArticleUpdate
import kotlinx.coroutines.flow.FlowCollector

/** Emits the update for the article currently loaded in the view model, or null if there is none. */
internal class CurrentArticleUpdateCollector(
    private val collector: FlowCollector<ArticleUpdate?>,
    private val viewModel: ArticleViewModel
) : FlowCollector<List<ArticleUpdate>> {

    override suspend fun emit(value: List<ArticleUpdate>) {
        // State is read on every emission, so each list is matched against the article loaded at
        // that moment.
        val articleData = viewModel.state.data.dataOrNull()
        // Null when no article is loaded or no update matches its id, so subscribers see the
        // update cleared.
        val update = articleData?.article?.let { article ->
            value.firstOrNull { update -> update.articleId == article.id }
        }
        collector.emit(update)
    }

}
