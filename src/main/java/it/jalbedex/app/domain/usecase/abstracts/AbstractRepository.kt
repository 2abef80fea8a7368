/*
 * Declares the data operations for abstracts, each scoped by a ContentLanguage. The use cases call
 * the token-taking fetch methods, which return a non-null AbstractDetailPreview, for
 * Policy.Network. They call loadById, which needs no token and may return null, for
 * Policy.LocalOnly.
 */
package it.jalbedex.app.domain.usecase.abstracts

import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.abstracts.AbstractDetailPreview
import it.jalbedex.app.entity.abstracts.AbstractUpdate
import kotlinx.coroutines.flow.Flow

interface AbstractRepository {
    suspend fun fetchById(
        abstractId: String,
        token: UserToken,
        contentLanguage: ContentLanguage,
    ): AbstractDetailPreview

    suspend fun fetchBySlug(
        abstractSlug: String,
        token: UserToken,
        contentLanguage: ContentLanguage,
    ): AbstractDetailPreview

    suspend fun save(abstractDetailPreview: AbstractDetailPreview, contentLanguage: ContentLanguage)

    /**
     * A null result here is what lets the LocalFirst policy in the use cases fall through to a
     * fetch.
     */
    suspend fun loadById(
        abstractId: String,
        contentLanguage: ContentLanguage,
        loadInitialPreview: Boolean? = false,
    ): AbstractDetailPreview?

    suspend fun getAbstractUpdates(contentLanguage: ContentLanguage): Flow<List<AbstractUpdate>>

    suspend fun loadAbstract(
        abstractsIds: List<String>,
        contentLanguage: ContentLanguage,
    ): List<Abstract>
}
