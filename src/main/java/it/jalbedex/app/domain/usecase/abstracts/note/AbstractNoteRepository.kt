/*
 * Storage contract for a user's note on an abstract, scoped by user token and content language.
 */
package it.jalbedex.app.domain.usecase.abstracts.note

import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.token.UserToken

interface AbstractNoteRepository {
    suspend fun save(
        token: UserToken,
        contentLanguage: ContentLanguage,
        abstractId: String,
        note: String
    )
}
