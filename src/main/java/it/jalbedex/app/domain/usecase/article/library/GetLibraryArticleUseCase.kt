/*
 * Returns the library articles for the current content language, with the policy choosing the
 * source. The network path needs the user token. LocalFirst tries local storage and goes to the
 * network only when that list is empty.
 */
package it.jalbedex.app.domain.usecase.article.library

import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import it.jalbedex.app.entity.articles.Article
import javax.inject.Inject

class GetLibraryArticleUseCase @Inject constructor(
	private val repository: ArticleLibraryRepository,
	private val getUserTokenUseCase: GetUserTokenUseCase,
	private val getContentLanguageUseCase: GetContentLanguageUseCase
) {
	suspend operator fun invoke(policy: Policy): List<Article> {
		return when (policy) {
			Policy.Network -> {
				val token = getUserTokenUseCase.executeUnsafe()
				val language = getContentLanguageUseCase()
				repository.fetch(token, language)
			}
			Policy.LocalOnly -> {
				val language = getContentLanguageUseCase()
				repository.load(language)
			}
			Policy.LocalFirst -> {
				// Recurses into the LocalOnly branch. An empty local list triggers the network
				// call, so an empty library always costs a fetch.
				val collection = invoke(Policy.LocalOnly)
				if (collection.isNotEmpty()) collection else invoke(Policy.Network)
			}
		}
	}
}
