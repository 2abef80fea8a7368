/*
 * Implements GetArticleUseCase by pairing ArticleDetail.mock() with an empty list of abstracts,
 * whatever the id and policy, so the pair's second element is always empty.
 */
package it.jalbedex.app.common.compose.preview

import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.domain.usecase.article.search.GetArticleUseCase
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.articles.ArticleDetail

class FakeGetArticleUseCase : GetArticleUseCase {
    override suspend fun invoke(
        id: String,
        policy: Policy
    ): Pair<ArticleDetail, List<Abstract>> {
        return ArticleDetail.mock() to emptyList()
    }
}
