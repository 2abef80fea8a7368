/*
 * Declares the suspend operations the shorts use cases call: a daily shorts set with get, save,
 * clear and search, favourites, per-book shorts, progress reports and date text conversion. Calls
 * tied to a user take a UserToken, and most calls also take a ContentLanguage so results match the
 * chosen content language.
 */
package it.jalbedex.app.domain.usecase.shorts

import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.shorts.BookShorts
import it.jalbedex.app.entity.shorts.Concept
import it.jalbedex.app.entity.shorts.DailyShorts
import org.threeten.bp.LocalDateTime

interface ShortsRepository {
    /**
     * Nullable, so callers must handle the case where no daily shorts are available.
     */
    suspend fun getDailyShorts(): DailyShorts?
    suspend fun saveDailyShorts(dailyShorts: DailyShorts)
    suspend fun clearDailyShorts()
    suspend fun saveFavouriteShorts(
        token: UserToken,
        contentLanguage: ContentLanguage,
        bookId: String,
        id: Int,
    )
    suspend fun deleteFavouriteShorts(
        token: UserToken,
        contentLanguage: ContentLanguage,
        bookId: String,
        id: Int,
    )

    /**
     * Unlike getBookShorts, whose return type is non-null, this may yield null for an unknown id.
     */
    suspend fun loadById(abstractId: String, contentLanguage: ContentLanguage): BookShorts?
    suspend fun getBookShorts(
        token: UserToken,
        contentLanguage: ContentLanguage,
        bookId: String,
    ): BookShorts

    suspend fun saveBookShorts(bookShort: BookShorts, contentLanguage: ContentLanguage)

    suspend fun deleteBookShorts(shortId: String, contentLanguage: ContentLanguage)

    suspend fun searchDailyShorts(
        token: UserToken,
        contentLanguage: ContentLanguage,
        pageItemsCount: Int,
    ): DailyShorts

    /**
     * page and pageItemsCount select the slice, and each item pairs a Concept with its Abstract.
     */
    suspend fun searchFavouritesShorts(
        token: UserToken,
        contentLanguage: ContentLanguage,
        pageItemsCount: Int,
        page: Int,
    ): PagedList<Pair<Concept, Abstract>>

    suspend fun sendProgressShorts(
        token: UserToken,
        contentLanguage: ContentLanguage,
        bookId: String,
        id: Int,
    )

    /**
     * Paired with deserializeDataShortViewed, which may yield null for text it cannot turn back
     * into a LocalDateTime.
     */
    suspend fun serializeDataShortViewed(date: LocalDateTime): String
    suspend fun deserializeDataShortViewed(dateString: String): LocalDateTime?
}
