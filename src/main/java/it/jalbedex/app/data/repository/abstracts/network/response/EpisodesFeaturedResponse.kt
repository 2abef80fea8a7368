/*
 * Reads a JSON "articles" array, a "tot" count and a "ranks" map, then converts them into an
 * ArticlesFeatured entity.
 */
package it.jalbedex.app.data.repository.abstracts.network.response

import com.squareup.moshi.Json
import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.skill.ArticlesFeatured

data class EpisodesFeaturedResponse(
    @Json(name = "articles")
    val episodesFeaturedResponse: List<ArticleResponse>? = null,

    @Json(name = "tot")
    val totBooksResponse: Int? = null,

    @Json(name = "ranks")
    val ranks: Map<String, Int>? = null
) {

    fun toEpisodesFeatured(): ArticlesFeatured {
        // Articles whose toArticle gives null are dropped; a missing tot becomes 0 and missing
        // ranks an empty map, so the entity gets no nulls.
        val books: List<Article> = episodesFeaturedResponse?.mapNotNull { it.toArticle() } ?: emptyList()
        return ArticlesFeatured(
            articlesFeatured = books,
            totBooks = totBooksResponse ?: 0,
            ranks = ranks ?: emptyMap()
        )
    }

}
