/*
 * Contract for loading one article's detail with its abstracts, where the Policy chooses how the
 * repository is consulted.
 */
package it.jalbedex.app.domain.usecase.article.search

import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.articles.ArticleDetail
import javax.inject.Singleton

@Singleton
interface GetArticleUseCase {
    suspend operator fun invoke(id: String, policy: Policy): Pair<ArticleDetail?, List<Abstract>>
}
