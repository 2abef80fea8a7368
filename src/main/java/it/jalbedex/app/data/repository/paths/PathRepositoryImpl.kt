/*
 * Fetches learning paths, their previews and the books and episodes of a path module from
 * PathsApi, and maps each response into domain entities. Every call runs inside an interceptor's
 * execute block tagged with a RequestExtra value. ApiAuthErrorInterceptor takes the user token and
 * gives the block an object whose bearerToken is sent with the request, while ApiErrorInterceptor,
 * used only for the preview, sends no token. Paged methods turn a zero-based page into an offset
 * and judge the last page from the raw item count. The class keeps no mutable state between calls.
 */
package it.jalbedex.app.data.repository.paths

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import it.jalbedex.app.data.datasource.network.interceptor.ApiAuthErrorInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.ApiErrorInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.RequestExtra
import it.jalbedex.app.data.repository.abstracts.network.response.BooksFeaturedResponse
import it.jalbedex.app.data.repository.abstracts.network.response.BooksOthersResponse
import it.jalbedex.app.data.repository.abstracts.network.response.EpisodesFeaturedResponse
import it.jalbedex.app.data.repository.abstracts.network.response.EpisodesOthersResponse
import it.jalbedex.app.data.repository.paths.network.PathsApi
import it.jalbedex.app.data.repository.paths.network.request.PathRequest
import it.jalbedex.app.data.repository.paths.network.response.PathDataDetailResponse
import it.jalbedex.app.data.repository.paths.network.response.PathsPreviewResponse
import it.jalbedex.app.data.repository.paths.network.response.PathsResponse
import it.jalbedex.app.data.repository.skill.network.request.BooksOtherRequest
import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.usecase.path.PathRepository
import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.filter.Order
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.pagination.toPagedList
import it.jalbedex.app.entity.path.Path
import it.jalbedex.app.entity.path.PathPreview
import it.jalbedex.app.entity.path.PathsOrder
import it.jalbedex.app.entity.skill.ArticlesFeatured
import it.jalbedex.app.entity.skill.BooksFeatured
import it.jalbedex.app.entity.subscription.Company
import javax.inject.Inject

/**
 * Built by dependency injection from the API and both interceptors, so each method depends only on
 * its arguments.
 */
class PathRepositoryImpl @Inject constructor(
    private val api: PathsApi,
    private val apiAuthErrorInterceptor: ApiAuthErrorInterceptor,
    private val apiErrorInterceptor: ApiErrorInterceptor,
    @ApplicationContext val context: Context
) : PathRepository {

    override suspend fun searchPaths(
        token: UserToken,
        contentLanguage: ContentLanguage,
        page: Int,
        pageItemsCount: Int,
        order: PathsOrder
    ): PagedList<Path> {
        // The paths search is tagged GetSkills, so the interceptor treats it under the skills
        // request kind.
        val response: PathsResponse = apiAuthErrorInterceptor.execute(token, RequestExtra.GetSkills) {
            // The offset is page times page size, so page 0 starts at 0 and page 2 with 20 items
            // per page starts at 40.
            val request = PathRequest.build(pageItemsCount, page.times(pageItemsCount))
            api.searchPaths(it.bearerToken, contentLanguage.code, request)
        }
        val pathList = response.toPaths()
        // A page with fewer items than requested is taken as the last one, and a null list counts
        // as 0. For example, asking for 20 and getting 13 sets noMorePages. Getting exactly 20
        // leaves it false, so one more request is needed, and that request may come back empty.
        val noMorePages = (response.paths?.size ?: 0) < pageItemsCount

        return pathList.toPagedList(page, noMorePages)
    }

    override suspend fun searchPreview(
        contentLanguage: ContentLanguage
    ): List<PathPreview> {
        // This is the only call without a user token, so it also works before sign-in.
        val response: PathsPreviewResponse = apiErrorInterceptor.execute(RequestExtra.GetSkillsPreview) {
            api.searchPreview(contentLanguage.code)
        }

        return response.toPathsPreview()
    }

    override suspend fun getDetail(
        token: UserToken,
        contentLanguage: ContentLanguage,
        id: String
    ): Path {
        val response: PathDataDetailResponse = apiAuthErrorInterceptor.execute(token, RequestExtra.GetSkillDetail) {
            api.getDetail(it.bearerToken, contentLanguage.code, id)
        }
        // The mapped path goes through nullToError before it is returned as a non-null Path.
        return response.toPath().nullToError()
    }

    override suspend fun getDetailBySlug(
        token: UserToken,
        contentLanguage: ContentLanguage,
        slug: String,
        b2BCompany: Company?
    ): Path {
        // Only whether a company is given reaches the API: 1 when present and null when absent.
        // None of the Company's fields are sent.
        val b2b = if (b2BCompany != null) 1 else null
        val response: PathDataDetailResponse = apiAuthErrorInterceptor.execute(token, RequestExtra.GetSkillDetail) {
            api.getDetailBySlug(it.bearerToken, contentLanguage.code, slug, b2b)
        }

        return response.toPath().nullToError()
    }

    override suspend fun getBooksFeatured(
        token: UserToken,
        contentLanguage: ContentLanguage,
        idPath: String,
        idModule: String
    ): BooksFeatured {
        // All four module-content calls share the SearchAbstracts tag.
        val response: BooksFeaturedResponse = apiAuthErrorInterceptor.execute(token, RequestExtra.SearchAbstracts) {
            api.getBooksFeatured(it.bearerToken, contentLanguage.code, idPath, idModule)
        }
        return response.toBooksFeatured().nullToError()
    }

    override suspend fun getBooksOthers(
        token: UserToken,
        contentLanguage: ContentLanguage,
        order: Order,
        page: Int,
        pageItemsCount: Int,
        idPath: String,
        idModule: String
    ): PagedList<Abstract> {
        val response: BooksOthersResponse = apiAuthErrorInterceptor.execute(token, RequestExtra.SearchAbstracts) {
            // Same zero-based offset as the paths search, and the order is passed as given.
            val request = BooksOtherRequest.build(order, pageItemsCount, page.times(pageItemsCount))
            api.getBooksOthers(it.bearerToken, contentLanguage.code, idPath, idModule, request)
        }
        // The page content comes from the mapped list, while the page-end check below counts the
        // raw response list, so the end of the list is judged by what the server returned before
        // mapping.
        val list = response.toBooksOthers().booksOthers.nullToError()
        val noMorePages = (response.booksOthersResponse?.size ?: 0) < pageItemsCount
        return list.toPagedList(page, noMorePages)
    }

    override suspend fun getEpisodesFeatured(
        token: UserToken,
        contentLanguage: ContentLanguage,
        idPath: String,
        idModule: String
    ): ArticlesFeatured {
        val response: EpisodesFeaturedResponse = apiAuthErrorInterceptor.execute(token, RequestExtra.SearchAbstracts) {
            api.getEpisodesFeatured(it.bearerToken, contentLanguage.code, idPath, idModule)
        }
        return response.toEpisodesFeatured().nullToError()
    }

    override suspend fun getEpisodesOthers(
        token: UserToken,
        contentLanguage: ContentLanguage,
        order: Order,
        page: Int,
        pageItemsCount: Int,
        idPath: String,
        idModule: String
    ): PagedList<Article> {
        val response: EpisodesOthersResponse = apiAuthErrorInterceptor.execute(token, RequestExtra.SearchAbstracts) {
            // Episodes reuse the books request builder, so order, page size and offset are encoded
            // exactly as for books.
            val request = BooksOtherRequest.build(order, pageItemsCount, page.times(pageItemsCount))
            api.getEpisodesOthers(it.bearerToken, contentLanguage.code, idPath, idModule, request)
        }
        val list = response.toEpisodesOthers().articlesOthers.nullToError()
        // This is the same last-page rule as for books, counted on the raw articlesOthersResponse.
        // For example, a request for 10 that returns 10 items reports that more pages may follow.
        val noMorePages = (response.articlesOthersResponse?.size ?: 0) < pageItemsCount
        return list.toPagedList(page, noMorePages)
    }
}
