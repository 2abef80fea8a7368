/*
 * Bundles featured Article items with a totBooks count and ranks map.
 */
package it.jalbedex.app.entity.skill

import it.jalbedex.app.entity.articles.Article

data class ArticlesFeatured(
    val articlesFeatured: List<Article>,
    val totBooks: Int,
    val ranks: Map<String, Int>
)
