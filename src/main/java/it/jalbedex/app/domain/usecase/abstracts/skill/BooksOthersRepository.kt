/*
 * Declares a suspending paged reader and a writer for a skill module's other books, and both take
 * the content language.
 */
package it.jalbedex.app.domain.usecase.abstracts.skill

import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.filter.Order
import it.jalbedex.app.entity.pagination.PagedList

interface BooksOthersRepository {
    suspend fun getBooksOthers(token: UserToken, contentLanguage: ContentLanguage, order: Order, page: Int, pageItemsCount: Int, idSkill: String, idModule: String): PagedList<Abstract>
    /**
     * Stores a list of Abstract under a content language; unlike getBooksOthers, it takes no token
     * and no skill or module ids.
     */
    suspend fun saveBooksOthers(abstracts: List<Abstract>, contentLanguage: ContentLanguage)
}
