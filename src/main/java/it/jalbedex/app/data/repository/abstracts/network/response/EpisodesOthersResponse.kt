/*
 * Wraps a JSON "articles" array and converts it into an ArticlesOthers entity through
 * toEpisodesOthers.
 */
package it.jalbedex.app.data.repository.abstracts.network.response

import com.squareup.moshi.Json
import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.skill.ArticlesOthers

data class EpisodesOthersResponse(
    @Json(name = "articles")
    val articlesOthersResponse: List<ArticleResponse>? = null
) {

    fun toEpisodesOthers(): ArticlesOthers {
        // Articles whose toArticle gives null are skipped, and an absent array becomes an empty
        // list.
        val books: List<Article> = articlesOthersResponse?.mapNotNull { it.toArticle() } ?: emptyList()
        return ArticlesOthers(
            articlesOthers = books
        )
    }

}
