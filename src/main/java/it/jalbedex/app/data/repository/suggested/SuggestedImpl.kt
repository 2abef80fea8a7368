/*
 * Serves the suggested-content repository: paged most-searched abstracts and suggested keywords
 * fetched from SuggestedApi. Each network call goes through apiAuthErrorInterceptor, which
 * supplies the jwt whose bearer token the lambda sends. Fetched keywords are written to
 * SharedPreferences as Moshi JSON. getSuggestedKeywordFromCache reads that same entry back, so the
 * cache holds only the latest successful fetch.
 */
package it.jalbedex.app.data.repository.suggested

import android.content.SharedPreferences
import com.squareup.moshi.Moshi
import it.jalbedex.app.data.datasource.network.interceptor.ApiAuthErrorInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.RequestExtra
import it.jalbedex.app.data.repository.abstracts.network.request.AbstractsLibraryRequest
import it.jalbedex.app.data.repository.abstracts.network.response.AbstractResponse
import it.jalbedex.app.data.repository.suggested.network.KeywordsResponse
import it.jalbedex.app.data.repository.suggested.network.SuggestedApi
import it.jalbedex.app.domain.usecase.suggested.SuggestedRepository
import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.pagination.toPagedList
import it.jalbedex.app.entity.suggested.Keywords
import javax.inject.Inject

/**
 * SharedPreferences key under which the JSON of the last fetched Keywords is stored.
 */
const val SUGGESTED_KEYWORD = "suggested_keywords"

class SuggestedImpl @Inject constructor(
    private val api: SuggestedApi,
    private val apiAuthErrorInterceptor: ApiAuthErrorInterceptor,
    private val prefs: SharedPreferences,
    private val moshi: Moshi
) : SuggestedRepository {

    override suspend fun fetchMostSearched(
        token: UserToken,
        contentLanguage: ContentLanguage,
        page: Int,
        pageItemsCount: Int
    ): PagedList<Abstract> {
        // Offset counts the whole pages already skipped, so pages start at 0: page 2 with 20 items
        // gives limit 20 and offset 40.
        val libraryRequest = AbstractsLibraryRequest.build(pageItemsCount, pageItemsCount * page)
        val response = apiAuthErrorInterceptor.execute(
            token,
            RequestExtra.GetFavouriteAbstracts
        ) { jwt ->
            api.fetchMostSearched(
                token = jwt.bearerToken,
                language = contentLanguage.code,
                limit = libraryRequest.limit,
                offset = libraryRequest.offset
            )
        }
        // Entries whose toAbstract returns null are dropped, so a page can hold fewer than
        // pageItemsCount items.
        val mapper: (List<AbstractResponse>) -> List<Abstract> = { list ->
            list.mapNotNull { it.toAbstract() }
        }
        return mapper(response).toPagedList(page, true)
    }

    override suspend fun getSuggestedKeyword(token: UserToken, contentLanguage: ContentLanguage): Keywords {
        val response: KeywordsResponse = apiAuthErrorInterceptor.execute(
            token,
            RequestExtra.GetFavouriteAbstracts
        ) { jwt ->
            api.getSuggestedKeyword(jwt.bearerToken, contentLanguage.code)
        }
        val model = response.toKeywords()
        val adapter = moshi.adapter(Keywords::class.java)
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a cache read right after this sees the new value.
        prefs.edit().putString(SUGGESTED_KEYWORD, adapter.toJson(model)).apply()
        return model
    }

    override suspend fun getSuggestedKeywordFromCache(): Keywords? {
        // Returns null when no fetch has stored keywords yet.
        val cacheString = prefs.getString(SUGGESTED_KEYWORD, null)?:return null
        val adapter = moshi.adapter(Keywords::class.java)
        return adapter.fromJson(cacheString)
    }
}
