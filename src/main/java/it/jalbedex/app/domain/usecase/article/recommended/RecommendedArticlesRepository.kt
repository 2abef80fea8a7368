/*
 * Declares the data source used by both recommendation use cases: getRecommended takes a media id
 * from the caller, while getSuggestions takes an article id taken from the current media.
 */
package it.jalbedex.app.domain.usecase.article.recommended

import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.articles.Article

/**
 * Repository contract for recommended/suggested articles.
 */
interface RecommendedArticlesRepository {
    suspend fun getRecommended(
        token: UserToken,
        contentLanguage: ContentLanguage,
        limit: Int,
        currentMediaId: String?
    ): List<Article>

    /**
     * currentArticleId is null when the current media is not an article.
     */
    suspend fun getSuggestions(
        token: UserToken,
        contentLanguage: ContentLanguage,
        limit: Int,
        currentArticleId: String?
    ): List<Article>
}
