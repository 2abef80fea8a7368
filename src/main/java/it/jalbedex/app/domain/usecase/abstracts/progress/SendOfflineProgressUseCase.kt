/*
 * Pushes offline progress to the repository for the current user and content language.
 */
package it.jalbedex.app.domain.usecase.abstracts.progress

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase

import javax.inject.Inject

class SendOfflineProgressUseCase @Inject constructor(
    private val repository: AbstractProgressRepository,
    private val getUserTokenUseCase: GetUserTokenUseCase,
    private val getContentLanguageUseCase: GetContentLanguageUseCase
) {
    suspend operator fun invoke() {
        // With no token, returns at once, and neither the language nor the repository is touched.
        val token = getUserTokenUseCase.execute() ?: return
        val language = getContentLanguageUseCase()
        repository.sendOfflineProgress(token, language)
    }
}
