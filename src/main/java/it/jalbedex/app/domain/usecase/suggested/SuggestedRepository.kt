/*
 * Declares suggestion data access: a paged most-searched query and a keyword query, both taking a
 * UserToken and ContentLanguage, plus a keyword cache read with no parameters.
 */
package it.jalbedex.app.domain.usecase.suggested

import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.suggested.Keywords

interface SuggestedRepository {
    suspend fun fetchMostSearched(
        token: UserToken,
        contentLanguage: ContentLanguage,
        page: Int,
        pageItemsCount: Int,
    ): PagedList<Abstract>

    suspend fun getSuggestedKeyword(
        token: UserToken,
        contentLanguage: ContentLanguage,
    ): Keywords

    /**
     * GetSuggestedKeywordUseCase treats null from here as a cache miss and, under LocalFirst, then
     * fetches from the network.
     */
    suspend fun getSuggestedKeywordFromCache(): Keywords?
}
