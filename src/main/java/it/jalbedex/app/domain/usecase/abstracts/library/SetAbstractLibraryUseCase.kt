/*
 * Adds an abstract to or removes it from the user's library. It resolves the user token and
 * content language, passes them to the repository with the abstract id and flag, then logs a
 * matching analytics event with EAnalyticsProvider.ALL.
 */
package it.jalbedex.app.domain.usecase.abstracts.library

import it.jalbedex.app.domain.usecase.analytics.AnalyticsEvent
import it.jalbedex.app.domain.usecase.analytics.EAnalyticsProvider
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase

import javax.inject.Inject

import kotlinx.coroutines.coroutineScope

class SetAbstractLibraryUseCase @Inject constructor(
    private val repository: AbstractLibraryRepository,
    private val getContentLanguageUseCase: GetContentLanguageUseCase,
    private val getUserTokenUseCase: GetUserTokenUseCase,
    private val logAnalyticsEventUseCase: LogAnalyticsEventUseCase
) {
    suspend operator fun invoke(
        abstractId: String,
        library: Boolean
    ) {
        // Token and language are resolved before the repository call, so if either lookup throws,
        // no update is sent.
        val token = getUserTokenUseCase.executeUnsafe()
        val language = getContentLanguageUseCase()
        // The event is logged only after set returns; if set throws, the exception propagates and
        // nothing is logged.
        repository.set(
            token, language, abstractId, library
        )
        if (library) {
            coroutineScope {
                logAnalyticsEventUseCase(AnalyticsEvent.AbstractAddedToLibrary, EAnalyticsProvider.ALL)
            }
        } else {
            coroutineScope {
                logAnalyticsEventUseCase(AnalyticsEvent.AbstractRemovedFromLibrary, EAnalyticsProvider.ALL)
            }
        }
    }

}
