/*
 * Adds several abstracts to the user's library, then logs an analytics event with how many were
 * added. The token and content language are read first, and then the repository add runs. The
 * event is logged only if add returns without throwing.
 */
package it.jalbedex.app.domain.usecase.abstracts.library

import it.jalbedex.app.domain.usecase.analytics.AnalyticsEvent
import it.jalbedex.app.domain.usecase.analytics.EAnalyticsProvider
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope

class AddAbstractsLibraryUseCase @Inject constructor(
    private val repository: AbstractLibraryRepository,
    private val getContentLanguageUseCase: GetContentLanguageUseCase,
    private val getUserTokenUseCase: GetUserTokenUseCase,
    private val logAnalyticsEventUseCase: LogAnalyticsEventUseCase
) {
    /**
     * The steps run in order: read the token, read the language, add, then log. A failure at any
     * step stops the steps after it.
     */
    suspend operator fun invoke(abstractIds: List<String>) {
        val token = getUserTokenUseCase.executeUnsafe()
        val language = getContentLanguageUseCase()
        repository.add(token, language, abstractIds)

        // An empty list still reaches the repository but logs nothing. For example, three ids log
        // numLiked = 3 to every provider through ALL.
        val count = abstractIds.size
        if (count > 0) {
            // coroutineScope waits for any child coroutines that the logging call starts, so
            // invoke returns only after they finish.
            coroutineScope {
                logAnalyticsEventUseCase(
                    event = AnalyticsEvent.OnBoardingAbstractAddedToLibrary,
                    provider = arrayOf(EAnalyticsProvider.ALL),
                    numLiked = count
                )
            }
        }
    }
}
