/*
 * Saves the note for an abstract remotely and then locally. save sends the text to the API inside
 * the auth-error wrapper, then saveLocal writes it into the content database for the same
 * language. The remote call comes first, so if it throws out of the wrapper, the local write never
 * runs.
 */
package it.jalbedex.app.data.repository.abstracts.note

import it.jalbedex.app.data.datasource.database.content.ContentDatabase
import it.jalbedex.app.data.datasource.database.content.abstracts.AbstractNoteDatabaseUpdate
import it.jalbedex.app.data.datasource.network.interceptor.ApiAuthErrorInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.RequestExtra
import it.jalbedex.app.data.repository.abstracts.note.network.AbstractNoteApi
import it.jalbedex.app.data.repository.abstracts.note.network.request.AbstractNoteRequest
import it.jalbedex.app.domain.usecase.abstracts.note.AbstractNoteRepository
import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.token.UserToken

import javax.inject.Inject

internal class AbstractNoteRepositoryImpl @Inject constructor(
    private val api: AbstractNoteApi,
    private val database: ContentDatabase,
    private val apiAuthErrorInterceptor: ApiAuthErrorInterceptor,
) : AbstractNoteRepository {
    override suspend fun save(
        token: UserToken,
        contentLanguage: ContentLanguage,
        abstractId: String,
        note: String,
    ) {
        // The bearer token and user id come from the lambda's userToken, not from the token
        // argument. The request therefore uses whatever token execute passes in.
        apiAuthErrorInterceptor.execute(token, RequestExtra.AbstractNote) { userToken ->
            api.setAbstractNote(
                token = userToken.bearerToken,
                contentLanguage = contentLanguage.code,
                userId = userToken.id,
                abstractId = abstractId,
                request = AbstractNoteRequest(abstractNote = note ?: ""),
            )
        }

        saveLocal(abstractId, contentLanguage, note)
    }

    /**
     * The update object carries only the abstract id and the note, so updateNote is given just
     * those two values.
     */
    private suspend fun saveLocal(
        abstractId: String,
        contentLanguage: ContentLanguage,
        note: String?,
    ) {
        val update = AbstractNoteDatabaseUpdate(
            abstractId = abstractId,
            note = note,
        )
        // The database is chosen by content language, so the note lands in the same language copy
        // that the request named.
        database.get(contentLanguage).abstractDao().updateNote(update)
    }
}
