/*
 * Resolves one article by id by fetching the user token and content language first, then picking a
 * repository call from the policy; LocalFirst recurses into the other two branches.
 */
package it.jalbedex.app.domain.usecase.article.search

import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.articles.ArticleDetail
import javax.inject.Inject

class GetArticleUseCaseImpl @Inject constructor(
    private val repository: ArticleSearchRepository,
    private val getUserTokenUseCase: GetUserTokenUseCase,
    private val getContentLanguageUseCase: GetContentLanguageUseCase,
) : GetArticleUseCase {
    override suspend fun invoke(
        id: String,
        policy: Policy,
    ): Pair<ArticleDetail?, List<Abstract>> {
        val token = getUserTokenUseCase.executeUnsafe()
        val language = getContentLanguageUseCase()
        return when (policy) {
            Policy.Network -> repository.getDetail(token, language, id)

            // This path yields no abstracts, so the second element is always an empty list.
            Policy.LocalOnly -> Pair(repository.loadDetail(language, id), emptyList())

            Policy.LocalFirst -> {
                // Each recursive call fetches the token and language again, and the Network call
                // runs only when the LocalOnly detail is null.
                val articleDetail = invoke(id, Policy.LocalOnly)
                if (articleDetail.first != null) articleDetail else invoke(id, Policy.Network)
            }
        }
    }
}
