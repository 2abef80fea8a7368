/*
 * Saves the reached chapter through the repository and publishes the returned detail as the
 * current media, in the same token, language, save and publish order as the audio use case.
 */
package it.jalbedex.app.domain.usecase.abstracts.progress

import it.jalbedex.app.domain.usecase.contents.current.SetCurrentMediaUseCase
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import it.jalbedex.app.entity.abstracts.AbstractDetail
import it.jalbedex.app.entity.media.toMedia

import javax.inject.Inject

class SetAbstractReadProgressUseCase @Inject constructor(
    private val repository: AbstractProgressRepository,
    private val getUserTokenUseCase: GetUserTokenUseCase,
    private val getContentLanguageUseCase: GetContentLanguageUseCase,
    private val setCurrentMediaUseCase: SetCurrentMediaUseCase
) {
    /**
     * chapterId is passed to the repository unchanged, with no range check here.
     */
    suspend operator fun invoke(detail: AbstractDetail, chapterId: Int) {
        // Unlike SendOfflineProgressUseCase, there is no early return when the token is missing.
        val token = getUserTokenUseCase.executeUnsafe()
        val language = getContentLanguageUseCase()
        repository
            .setReadProgress(token, language, detail, chapterId)
            .let(AbstractDetail::toMedia)
            .let { setCurrentMediaUseCase(it) }
    }
}
