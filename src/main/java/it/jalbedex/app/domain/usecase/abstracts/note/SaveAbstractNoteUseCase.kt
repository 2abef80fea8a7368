/*
 * Saves a note on an abstract for the current user. It resolves the user token and the content
 * language, then hands them to the repository with the abstract id and the note text.
 */
package it.jalbedex.app.domain.usecase.abstracts.note

import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import it.jalbedex.app.domain.usecase.user.token.UserToken

import javax.inject.Inject

class SaveAbstractNoteUseCase @Inject constructor(
    private val repository: AbstractNoteRepository,
    private val getUserTokenUseCase: GetUserTokenUseCase,
    private val getContentLanguageUseCase: GetContentLanguageUseCase,
) {
    suspend fun execute(
        abstractId: String,
        note: String
    ) {
        val accessToken: UserToken = getUserTokenUseCase.executeUnsafe()
        val contentLanguage: ContentLanguage = getContentLanguageUseCase()
        // The note is passed unchanged, with no trimming or empty check here.
        repository.save(
            token = accessToken,
            contentLanguage = contentLanguage,
            abstractId = abstractId,
            note = note
        )
    }
}
