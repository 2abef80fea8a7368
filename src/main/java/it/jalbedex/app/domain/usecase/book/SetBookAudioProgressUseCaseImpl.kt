/*
 * Records audio progress by getting the user token, then the content language, and forwarding both
 * with extraId and seconds to BookRepository.setBookAudioProgress.
 */
package it.jalbedex.app.domain.usecase.book

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase

import javax.inject.Inject

class SetBookAudioProgressUseCaseImpl @Inject constructor(
    private val repository: BookRepository,
    private val getUserTokenUseCase: GetUserTokenUseCase,
    private val getContentLanguageUseCase: GetContentLanguageUseCase
) : SetBookAudioProgressUseCase {
    override suspend fun invoke(extraId: String, seconds: Long) {
        val token = getUserTokenUseCase.executeUnsafe()
        val language = getContentLanguageUseCase()
        // extraId fills the repository's bookId parameter, and seconds is passed on as given, with
        // no range check here.
        repository.setBookAudioProgress(token, language, extraId, seconds)
    }
}
