/*
 * Declares the data source behind the promoted use cases: two suspending reads that take a user
 * token and a content language, and a save that takes a list with its content language.
 */
package it.jalbedex.app.domain.usecase.abstracts.promoted

import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.abstracts.Abstract

interface PromotedAbstractRepository {

    suspend fun getFreeBook(token: UserToken, contentLanguage: ContentLanguage): List<Abstract>
    suspend fun fetchListPromotedBooks(
        token: UserToken,
        contentLanguage: ContentLanguage,
    ): List<Abstract>

    suspend fun saveListPromotedBooks(abstracts: List<Abstract>, contentLanguage: ContentLanguage)
}
