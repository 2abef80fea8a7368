/*
 * Storage contract for the content language: a nullable stored read, a default, and a save scoped
 * by user token.
 */
package it.jalbedex.app.domain.usecase.user.language.content

import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.token.UserToken

interface ContentLanguageRepository {
    suspend fun get(): ContentLanguage?
    suspend fun getDefault(): ContentLanguage
    suspend fun save(token: UserToken, contentLanguage: ContentLanguage)
}
