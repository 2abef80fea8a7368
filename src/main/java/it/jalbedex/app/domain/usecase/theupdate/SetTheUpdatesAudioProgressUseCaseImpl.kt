/*
 * Records audio progress for an update: it reads the content language, then the user token, and
 * sends both with the identifier and seconds to the repository, returning the CurrentProgress it
 * yields.
 */
package it.jalbedex.app.domain.usecase.theupdate

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import it.jalbedex.app.entity.progress.CurrentProgress

import javax.inject.Inject

class SetTheUpdatesAudioProgressUseCaseImpl @Inject constructor(
    private val repository: TheUpdateRepository,
    private val getContentLanguageUseCase: GetContentLanguageUseCase,
    private val getUserTokenUseCase: GetUserTokenUseCase
) : SetTheUpdatesAudioProgressUseCase {

    /**
     * Seconds is passed through unchecked, so zero or negative values reach the repository as
     * given.
     */
    override suspend operator fun invoke(theUpdateId: String, seconds: Int): CurrentProgress {
        val language = getContentLanguageUseCase()
        val token = getUserTokenUseCase.executeUnsafe()
        return repository.setAudioProgress(
            token = token,
            contentLanguage = language,
            theUpdateId = theUpdateId,
            seconds = seconds
        )
    }
}
