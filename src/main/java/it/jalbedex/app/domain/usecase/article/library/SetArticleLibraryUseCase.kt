/*
 * Adds or removes one article from the user's library through the repository, then logs a matching
 * analytics event with EAnalyticsProvider.ALL.
 */
package it.jalbedex.app.domain.usecase.article.library

import it.jalbedex.app.domain.usecase.analytics.AnalyticsEvent
import it.jalbedex.app.domain.usecase.analytics.EAnalyticsProvider
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope

class SetArticleLibraryUseCase @Inject constructor(
	private val repository: ArticleLibraryRepository,
	private val getContentLanguageUseCase: GetContentLanguageUseCase,
	private val getUserTokenUseCase: GetUserTokenUseCase,
	private val logAnalyticsEventUseCase: LogAnalyticsEventUseCase
) {
	suspend operator fun invoke(articleId: String, library: Boolean) {
		// The token and language are resolved before the repository call, so if either lookup or
		// the set throws, no analytics event is logged.
		val token = getUserTokenUseCase.executeUnsafe()
		val language = getContentLanguageUseCase()
		repository.set(token, language, articleId, library)
		// True logs ArticleAddedToLibrary and false logs ArticleRemovedFromLibrary. Each log call
		// runs inside its own coroutineScope, so invoke returns only after logging completes.
		when (library) {
			true -> coroutineScope { logAnalyticsEventUseCase.invoke(AnalyticsEvent.ArticleAddedToLibrary, EAnalyticsProvider.ALL) }
			false -> coroutineScope { logAnalyticsEventUseCase.invoke(AnalyticsEvent.ArticleRemovedFromLibrary, EAnalyticsProvider.ALL) }
		}
	}
}
