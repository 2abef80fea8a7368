/*
 * Storage contract for saving the communication language, which needs the user's token alongside
 * the value.
 */
package it.jalbedex.app.domain.usecase.user.language.communication

import it.jalbedex.app.domain.usecase.user.language.CommunicationLanguage
import it.jalbedex.app.domain.usecase.user.token.UserToken

interface CommunicationLanguageRepository {
    suspend fun save(token: UserToken, communicationLanguage: CommunicationLanguage)
}
