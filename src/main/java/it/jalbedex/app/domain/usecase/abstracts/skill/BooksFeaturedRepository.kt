/*
 * Declares the suspending source of a skill module's featured books, keyed by user token, content
 * language, skill id and module id.
 */
package it.jalbedex.app.domain.usecase.abstracts.skill

import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.skill.BooksFeatured

interface BooksFeaturedRepository {
    suspend fun getBooksFeatured(token: UserToken, contentLanguage: ContentLanguage, idSkill: String, idModule: String): BooksFeatured
}
