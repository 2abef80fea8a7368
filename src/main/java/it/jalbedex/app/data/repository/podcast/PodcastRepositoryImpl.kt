/*
 * Implements the podcast repository by wrapping each PodcastApi call in
 * apiAuthErrorInterceptor.execute, which receives the caller's token and a RequestExtra tag and
 * runs the request lambda with a value carrying bearerToken and id. Responses are mapped to domain
 * types with toPodcast or toPodcastDetail, and list entries that map to null are dropped. Only
 * getDetail writes to ContentDatabase, storing the detail's articles after the network call
 * succeeds and maps.
 */
package it.jalbedex.app.data.repository.podcast

import it.jalbedex.app.data.datasource.database.content.ContentDatabase
import it.jalbedex.app.data.datasource.network.interceptor.ApiAuthErrorInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.RequestExtra
import it.jalbedex.app.data.repository.podcast.network.PodcastApi
import it.jalbedex.app.data.repository.podcast.network.request.PodcastSearchRequest
import it.jalbedex.app.domain.usecase.podcast.PodcastRepository
import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.pagination.toPagedList
import it.jalbedex.app.entity.podcast.Podcast
import it.jalbedex.app.entity.podcast.PodcastDetail
import javax.inject.Inject

class PodcastRepositoryImpl @Inject constructor(
    private val api: PodcastApi,
    private val apiAuthErrorInterceptor: ApiAuthErrorInterceptor,
    private val database: ContentDatabase
) : PodcastRepository {
    override suspend fun search(
        token: UserToken,
        contentLanguage: ContentLanguage,
        page: Int,
        pageSize: Int
    ): PagedList<Podcast> {
        return apiAuthErrorInterceptor.execute(
            token,
            RequestExtra.SearchPodcast
        ) {
            // The page index is zero-based because the offset is pageSize * page: with pageSize
            // 20, page 0 requests items 0–19 and page 2 starts at offset 40.
            api.searchPodcasts(
                token = it.bearerToken,
                language = contentLanguage.code,
                request = PodcastSearchRequest(limit = pageSize, offset = pageSize * page),
            )
        }.let {
            // A null podcasts list becomes an empty page, and that page is flagged as the last one
            // because 0 < pageSize.
            val items = it.podcasts?.mapNotNull { it.toPodcast() } ?: emptyList()
            // A page shorter than pageSize marks the last page; the count is taken before
            // unmappable entries are dropped.
            items.toPagedList(page, (it.podcasts?.size ?: 0) < pageSize)
        }
    }

    override suspend fun getDetail(
        token: UserToken,
        contentLanguage: ContentLanguage,
        id: String
    ): PodcastDetail? {
        return apiAuthErrorInterceptor.execute(
            token,
            RequestExtra.GetPodcastDetail
        ) {
            // The articles are inserted under the requested contentLanguage only when
            // toPodcastDetail returns a non-null detail. A null mapping returns null and writes
            // nothing.
            api.getPodcastDetail(it.bearerToken, contentLanguage.code, id)
        }.toPodcastDetail()?.also { database.insertArticles(contentLanguage, it.articles) }
    }

    override suspend fun followPodcast(
        token: UserToken,
        contentLanguage: ContentLanguage,
        id: String
    ) {
        return apiAuthErrorInterceptor.execute(
            token,
            RequestExtra.GetPodcastDetail
        ) {
            // Both ids are sent: it.id comes from the interceptor's value, and id is the podcast
            // passed in by the caller.
            api.followPodcast(it.bearerToken, contentLanguage.code, it.id, id)
        }
    }

    override suspend fun unFollowPodcast(
        token: UserToken,
        contentLanguage: ContentLanguage,
        id: String
    ) {
        return apiAuthErrorInterceptor.execute(
            token,
            RequestExtra.GetPodcastDetail
        ) {
            api.unFollowPodcast(it.bearerToken, contentLanguage.code, it.id, id)
        }
    }

    override suspend fun getDetailBySlug(
        token: UserToken,
        contentLanguage: ContentLanguage,
        slug: String
    ): PodcastDetail? {
        return apiAuthErrorInterceptor.execute(
            token,
            RequestExtra.GetPodcastDetail
        ) {
            // Unlike getDetail, this lookup does not insert the detail's articles into the
            // database.
            api.getPodcastDetailBySlug(it.bearerToken, contentLanguage.code, slug)
        }.toPodcastDetail()
    }

    override suspend fun getFollowedPodcasts(
        token: UserToken,
        contentLanguage: ContentLanguage,
        id: String,
    ): List<Podcast> {
        return apiAuthErrorInterceptor.execute(
            token,
            RequestExtra.GetPodcastDetail
        ) {
            // A null podcasts list yields an empty list, and entries whose toPodcast returns null
            // are omitted.
            api.getFollowedPodcasts(it.bearerToken, contentLanguage.code, id)
        }.let { it.podcasts?.mapNotNull { it.toPodcast() } ?: emptyList() }
    }
}
