/*
 * Saves the listening position through the repository and publishes the returned detail as the
 * current media. The steps run in order: token, language, repository save, then the media update.
 */
package it.jalbedex.app.domain.usecase.abstracts.progress

import it.jalbedex.app.domain.usecase.contents.current.SetCurrentMediaUseCase
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import it.jalbedex.app.entity.abstracts.AbstractDetail
import it.jalbedex.app.entity.media.toMedia

import javax.inject.Inject

class SetAbstractAudioProgressUseCaseImpl @Inject constructor(
    private val repository: AbstractProgressRepository,
    private val getUserTokenUseCase: GetUserTokenUseCase,
    private val getContentLanguageUseCase: GetContentLanguageUseCase,
    private val setCurrentMediaUseCase: SetCurrentMediaUseCase
) : SetAbstractAudioProgressUseCase {

    override suspend operator fun invoke(detail: AbstractDetail, seconds: Int) {
        // executeUnsafe is used instead of the null check in SendOfflineProgressUseCase, so there
        // is no early exit here.
        val token = getUserTokenUseCase.executeUnsafe()
        val language = getContentLanguageUseCase()
        // Current media comes from the detail the repository returns, not the input, so changes
        // the repository makes are what gets published.
        repository
            .setAudioProgress(token, language, detail, seconds)
            .let(AbstractDetail::toMedia)
            .let { setCurrentMediaUseCase(it) }
    }
}
