/*
 * Implements the shorts repository on top of remote calls, a per-language content database and an
 * in-memory holder for the daily shorts. Every network call runs inside
 * apiAuthErrorInterceptor.execute, tagged with a RequestExtra value, and its lambda reads
 * bearerToken and id from the value it receives. For favourites, the shorts come first, then the
 * abstracts of the books they name are fetched and cached, and MapperShort merges both into a
 * paged list. Book shorts are written to the short table, where loadById reads them back, while
 * daily shorts live only in dailyShortsDataSource.
 */
package it.jalbedex.app.data.repository.shorts

import it.jalbedex.app.data.datasource.database.content.ContentDatabase
import it.jalbedex.app.data.datasource.network.interceptor.ApiAuthErrorInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.RequestExtra
import it.jalbedex.app.data.datasource.network.request.SearchRequest
import it.jalbedex.app.data.repository.abstracts.network.AbstractSearchApi
import it.jalbedex.app.data.repository.shorts.database.toDatabaseEntity
import it.jalbedex.app.data.repository.shorts.network.ShortsApi
import it.jalbedex.app.data.repository.shorts.request.BookShortsFavouritesRequest
import it.jalbedex.app.data.repository.shorts.request.BookShortsRequest
import it.jalbedex.app.data.repository.shorts.utils.LocalDateTimeSerializer
import it.jalbedex.app.data.repository.shorts.utils.MapperShort
import it.jalbedex.app.domain.usecase.shorts.ShortsRepository
import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.filter.FilterProgress
import it.jalbedex.app.entity.filter.Order
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.pagination.toPagedList
import it.jalbedex.app.entity.shorts.BookShorts
import it.jalbedex.app.entity.shorts.Concept
import it.jalbedex.app.entity.shorts.DailyShorts

import javax.inject.Inject

import kotlinx.serialization.json.Json

import org.threeten.bp.LocalDateTime

class ShortsRepositoryImpl @Inject constructor(
    private val api: ShortsApi,
    private val apiAuthErrorInterceptor: ApiAuthErrorInterceptor,
    private val dailyShortsDataSource: DailyShortsDataSource,
    private val apiAbstract: AbstractSearchApi,
    private val database: ContentDatabase
) : ShortsRepository {
    /**
     * Requests one page of pageItemsCount daily shorts and converts it with toDailyShorts. The
     * result is not stored here; saveDailyShorts is the separate step that keeps it.
     */
    override suspend fun searchDailyShorts(
        token: UserToken,
        contentLanguage: ContentLanguage,
        pageItemsCount: Int
    ): DailyShorts =

        apiAuthErrorInterceptor.execute(token, RequestExtra.SearchShorts) {
            api.searchDailyShorts(
                token = it.bearerToken,
                language = contentLanguage.code,
                userId = it.id,
                request = BookShortsRequest.build(pageItemsCount)
            )
        }.toDailyShorts()

    override suspend fun searchFavouritesShorts(
        token: UserToken,
        contentLanguage: ContentLanguage,
        pageItemsCount: Int,
        page: Int
    ): PagedList<Pair<Concept, Abstract>> {

        // The page argument of the request is an item offset, not a page index: page 2 with 10
        // items per page sends 20.
        val shorts = apiAuthErrorInterceptor.execute(token, RequestExtra.SearchShorts) {
            api.searchFavouritesShorts(
                token = it.bearerToken,
                language = contentLanguage.code,
                userId = it.id,
                request = BookShortsFavouritesRequest.build(
                    limit = pageItemsCount,
                    page = page * pageItemsCount
                )
            )
        }.toDailyShorts()

        // Abstracts are looked up by the book ids of the fetched shorts, always from offset 0 with
        // the same limit. loadAbstract also writes them to the database as a side effect.
        val bookAbstract = loadAbstract(
            ids = shorts.books,
            token = token,
            contentLanguage = contentLanguage,
            order = Order.Discover,
            page = 0,
            pageItemsCount = pageItemsCount
        )

        // isCompleted is true only when the server returned fewer shorts than asked for. For
        // example, 7 of 10 ends paging, but a full page of exactly 10 leaves it open even if
        // nothing follows.
        return MapperShort.createShortItem(
            dailyShorts = shorts,
            abstractList = bookAbstract
        ).toPagedList(
            page = page,
            isCompleted = shorts.dailyShort.size < pageItemsCount
        )
    }

    /**
     * Builds a SearchRequest whose offset is page * pageItemsCount and keeps only results that
     * toAbstract can convert. It caches the kept abstracts for the language and returns them. The
     * defaulted filters are empty, so a call that passes only ids, order and paging is constrained
     * by those alone.
     */
    private suspend fun loadAbstract(
        ids: List<String>,
        token: UserToken,
        contentLanguage: ContentLanguage,
        text: String = "",
        categories: List<String> = emptyList(),
        tags: List<String> = emptyList(),
        progress: List<FilterProgress> = emptyList(),
        order: Order,
        page: Int,
        pageItemsCount: Int,
        skills: List<Int> = emptyList()
    ): List<Abstract> {
        val search = apiAuthErrorInterceptor.execute(token, RequestExtra.SearchAbstracts) {
            apiAbstract.getAbstracts(
                token = it.bearerToken,
                contentLanguage = contentLanguage.code,
                request = SearchRequest.build(
                    text = text,
                    tags = tags,
                    categories = categories,
                    progress = progress,
                    order = order,
                    limit = pageItemsCount,
                    offset = page * pageItemsCount,
                    skills = skills,
                    ids = ids
                )
            )
        }
        // Results whose conversion yields null are skipped, so the returned list can be shorter
        // than the response.
        val plainAbstracts = mutableListOf<Abstract>()
        search.forEach {
            it.toAbstract()?.let {
                plainAbstracts.add(it)
            }
        }
        // The insert runs before returning, so a database failure propagates and the caller gets
        // no list at all.
        saveSearch(
            contentLanguage = contentLanguage,
            abstracts = plainAbstracts
        )
        return plainAbstracts
    }

    private suspend fun saveSearch(
        contentLanguage: ContentLanguage,
        abstracts: List<Abstract>
    ) {
        database.insertAbstracts(contentLanguage, abstracts)
    }

    override suspend fun getBookShorts(
        token: UserToken,
        contentLanguage: ContentLanguage,
        bookId: String
    ): BookShorts {
        val shorts = apiAuthErrorInterceptor.execute(token, RequestExtra.GetShorts) {
            api.getBookShorts(
                token = it.bearerToken,
                language = contentLanguage.code,
                bookId = bookId
            )
        }.toBookShorts()

        // Saved before returning, so a failing insert fails the whole call even though the fetch
        // succeeded.
        saveBookShorts(shorts, contentLanguage)

        return shorts
    }

    /**
     * Stores nothing unless short is present, its concepts list has a first element and that
     * concept carries a non-empty bookId. Otherwise it returns silently. Only the first concept
     * decides the book id.
     */
    override suspend fun saveBookShorts(bookShort: BookShorts, contentLanguage: ContentLanguage) {
        bookShort.short?.let { short ->
            short.concepts?.firstOrNull()?.let { concept ->
                val bookId = concept.bookId ?: ""
                if (bookId.isNotEmpty()) {
                    toDatabaseEntity(
                        bookId,
                        short,
                        bookShort.fav,
                        bookShort.read
                    ).also {
                        database.get(contentLanguage).shortDao().insertShort(it)
                    }
                }
            }
        }
    }

    /**
     * Looks the short up in the database for the given language and rebuilds BookShorts from the
     * stored fav and read flags. It returns null when nothing is cached under that id. The local
     * database shadows the injected property.
     */
    override suspend fun loadById(abstractId: String, contentLanguage: ContentLanguage): BookShorts? {
        val database = database.get(contentLanguage)
        database.shortDao().getShort(shortId = abstractId)?.let {
            return BookShorts(
                short = it.toShort(),
                fav = it.fav,
                read = it.read
            )
        }

        return null
    }

    /**
     * Daily shorts are kept only in the data source, never in the database.
     */
    override suspend fun saveDailyShorts(dailyShorts: DailyShorts) {
        dailyShortsDataSource.dailyShorts = dailyShorts
    }

    override suspend fun getDailyShorts(): DailyShorts? = dailyShortsDataSource.dailyShorts

    override suspend fun clearDailyShorts() {
        dailyShortsDataSource.clearDailyShorts()
    }

    /**
     * Encoding and decoding use the same serializer so the stored string round-trips. Decoding a
     * malformed string throws instead of returning a default.
     */
    override suspend fun serializeDataShortViewed(date: LocalDateTime): String =
        Json.encodeToString(LocalDateTimeSerializer, date)

    override suspend fun deserializeDataShortViewed(dateString: String): LocalDateTime =
        Json.decodeFromString(LocalDateTimeSerializer, dateString)

    /**
     * Removes the cached short from that language's database only. The server is not contacted.
     */
    override suspend fun deleteBookShorts(shortId: String, contentLanguage: ContentLanguage) {
        database.get(contentLanguage).shortDao().deleteShort(shortId)
    }

    override suspend fun sendProgressShorts(
        token: UserToken,
        contentLanguage: ContentLanguage,
        bookId: String,
        id: Int
    ) {
        // The response is ignored. Errors raised by execute reach the caller.
        apiAuthErrorInterceptor.execute(token, RequestExtra.SendProgressShorts) {
            api.sendProgressShorts(
                token = it.bearerToken,
                language = contentLanguage.code,
                userId = it.id,
                bookId = bookId,
                id = id
            )
        }
    }

    override suspend fun saveFavouriteShorts(
        token: UserToken,
        contentLanguage: ContentLanguage,
        bookId: String,
        id: Int
    ) {
        // Uses the same SendProgressShorts tag as progress reporting. The fav flag of any cached
        // short is not updated here.
        apiAuthErrorInterceptor.execute(token, RequestExtra.SendProgressShorts) {
            api.saveFavouriteShorts(
                token = it.bearerToken,
                language = contentLanguage.code,
                userId = it.id,
                bookId = bookId,
                id = id
            )
        }
    }

    /**
     * Mirrors saveFavouriteShorts on the delete endpoint and leaves the local short table
     * untouched.
     */
    override suspend fun deleteFavouriteShorts(
        token: UserToken,
        contentLanguage: ContentLanguage,
        bookId: String,
        id: Int
    ) {
        apiAuthErrorInterceptor.execute(token, RequestExtra.SendProgressShorts) {
            api.deleteFavouriteShorts(
                token = it.bearerToken,
                language = contentLanguage.code,
                userId = it.id,
                bookId = bookId,
                id = id
            )
        }
    }
}
