/*
 * Implements GetRecommendedArticlesUseCase by returning an empty list for any limit and any
 * currentMediaId, null included, so no articles come back.
 */
package it.jalbedex.app.common.compose.preview

import it.jalbedex.app.domain.usecase.article.recommended.GetRecommendedArticlesUseCase
import it.jalbedex.app.entity.articles.Article

class FakeGetRecommendedArticlesUseCase : GetRecommendedArticlesUseCase {
    override suspend fun invoke(
        limit: Int,
        currentMediaId: String?
    ): List<Article> {
        return emptyList()
    }
}
