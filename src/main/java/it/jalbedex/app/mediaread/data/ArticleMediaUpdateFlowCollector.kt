package it.jalbedex.app.mediaread.data

import it.jalbedex.app.entity.articles.ArticleUpdate
import it.jalbedex.app.entity.media.Media

import kotlinx.coroutines.flow.FlowCollector

/** Emits the update for the current article, or null when the list has none. */
class ArticleMediaUpdateFlowCollector(private val collector: FlowCollector<ArticleUpdate?>, private val data: MediaReadData):
    FlowCollector<List<ArticleUpdate>> {
    override suspend fun emit(value: List<ArticleUpdate>) {
        // Throws ClassCastException unless the media is an article; the check runs on each list.
        val article = (data.media as Media.ArticleMedia).article
        // If several updates share the article id, the first one wins.
        val gamificationUpdate = value.firstOrNull { it.articleId == article.id }

        collector.emit(gamificationUpdate)
    }
}
