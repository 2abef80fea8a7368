/*
 * Saves the communication language for the current user by fetching the user token first, then
 * passing both to the repository.
 */
package it.jalbedex.app.domain.usecase.user.language.communication

import it.jalbedex.app.domain.usecase.user.language.CommunicationLanguage
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase

import javax.inject.Inject

class SaveCommunicationLanguageUseCase @Inject constructor(
    private val repository: CommunicationLanguageRepository,
    private val getUserTokenUseCase: GetUserTokenUseCase
) {
    suspend operator fun invoke(communicationLanguage: CommunicationLanguage) {
        // If this throws, the exception propagates and nothing is saved.
        val userToken = getUserTokenUseCase.executeUnsafe()
        repository.save(userToken, communicationLanguage)
    }
}
