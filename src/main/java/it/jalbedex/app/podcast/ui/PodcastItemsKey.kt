/*
 * Turns an (index, article) key function into a per-index key by looking up items[index].
 */
package it.jalbedex.app.podcast.ui

import it.jalbedex.app.entity.articles.Article

internal class PodcastItemsKey(
	private val key: (index: Int, article: Article) -> Any,
	private val items: List<Article>
) : (Int) -> Any {
	override fun invoke(index: Int): Any = key(index, items[index])
}
