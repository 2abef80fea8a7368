/*
 * Wraps a list of Article items under the articlesOthers property.
 */
package it.jalbedex.app.entity.skill

import it.jalbedex.app.entity.articles.Article

data class ArticlesOthers(
    val articlesOthers: List<Article>
)
