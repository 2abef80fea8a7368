/*
 * Declares the data source for four suspending abstract lists: recommended, most viewed and
 * suggestions for a signed-in user, keyed by token, content language and limit, plus guest
 * recommendations filtered by categories and skills.
 */
package it.jalbedex.app.domain.usecase.abstracts.recommended

import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.abstracts.AbstractGuest

interface RecommendedAbstractsRepository {
    suspend fun getRecommended(
        token: UserToken,
        contentLanguage: ContentLanguage,
        limit: Int
    ): List<Abstract>


    suspend fun getMostViewed(
        token: UserToken,
        contentLanguage: ContentLanguage,
        limit: Int
    ): List<Abstract>

    /**
     * currentBookId is nullable, so suggestions can be requested with no book in context.
     */
    suspend fun getSuggestions(
        token: UserToken,
        contentLanguage: ContentLanguage,
        limit: Int,
        currentBookId: String?
    ): List<Abstract>

    suspend fun getRecommendedGuest(
        contentLanguage: ContentLanguage,
        limit: Int,
        categories: List<String>,
        skills: List<Int?>
    ): List<AbstractGuest>
}
