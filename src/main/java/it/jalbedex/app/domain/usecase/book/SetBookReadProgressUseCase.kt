/*
 * Records reading progress by getting the user token, then the content language, and passing both
 * with extraId and chapterId to BookRepository.setBookReadProgress. Unlike the audio variant, it
 * is a concrete class with no interface.
 */
package it.jalbedex.app.domain.usecase.book

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase

import javax.inject.Inject

class SetBookReadProgressUseCase @Inject constructor(
    private val repository: BookRepository,
    private val getUserTokenUseCase: GetUserTokenUseCase,
    private val getContentLanguageUseCase: GetContentLanguageUseCase
) {
    suspend operator fun invoke(extraId: String, chapterId: Int) {
        val token = getUserTokenUseCase.executeUnsafe()
        val language = getContentLanguageUseCase()
        // extraId fills the repository's bookId parameter, and chapterId is passed on unchecked.
        repository.setBookReadProgress(token, language, extraId, chapterId)
    }
}
