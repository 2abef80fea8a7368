/*
 * Supplies the lazy list's content type per index, returning null for every article.
 */
package it.jalbedex.app.podcast.ui

import it.jalbedex.app.entity.articles.Article

internal class PodcastItemsContentType(val items: List<Article>) : (Int) -> Any? {
	override fun invoke(index: Int): Any? = when (items[index]) {
		else -> null
	}
}
