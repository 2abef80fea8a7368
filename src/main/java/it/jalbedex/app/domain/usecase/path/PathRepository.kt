/*
 * Declares the data access for paths: searching and previewing paths, loading one path by id or by
 * slug, and listing featured and other books and episodes inside a path module. Callers supply the
 * UserToken and ContentLanguage, as the use cases here do. Every function suspends, so it must be
 * called from a coroutine.
 */
package it.jalbedex.app.domain.usecase.path

import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.filter.Order
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.path.Path
import it.jalbedex.app.entity.path.PathPreview
import it.jalbedex.app.entity.path.PathsOrder
import it.jalbedex.app.entity.skill.ArticlesFeatured
import it.jalbedex.app.entity.skill.BooksFeatured
import it.jalbedex.app.entity.subscription.Company

interface PathRepository {
    suspend fun searchPaths(
        token: UserToken,
        contentLanguage: ContentLanguage,
        page: Int,
        pageItemsCount: Int,
        order: PathsOrder
    ): PagedList<Path>

    /**
     * This is the only lookup that takes no token, and it returns a plain list rather than a page.
     */
    suspend fun searchPreview(contentLanguage: ContentLanguage): List<PathPreview>
    suspend fun getDetail(
        token: UserToken,
        contentLanguage: ContentLanguage,
        id: String
    ): Path
    /**
     * b2BCompany is nullable, so callers may make this lookup with no company.
     */
    suspend fun getDetailBySlug(
        token: UserToken,
        contentLanguage: ContentLanguage,
        slug: String,
        b2BCompany: Company?
    ): Path
    suspend fun getBooksFeatured(
        token: UserToken,
        contentLanguage: ContentLanguage,
        idPath: String,
        idModule: String
    ): BooksFeatured
    /**
     * This is the paged counterpart of getBooksFeatured for the same path and module, with sort
     * order, page and page size chosen by the caller.
     */
    suspend fun getBooksOthers(
        token: UserToken,
        contentLanguage: ContentLanguage,
        order: Order,
        page: Int,
        pageItemsCount: Int,
        idPath: String,
        idModule: String
    ): PagedList<Abstract>
    suspend fun getEpisodesFeatured(
        token: UserToken,
        contentLanguage: ContentLanguage,
        idPath: String,
        idModule: String
    ): ArticlesFeatured
    /**
     * This follows the same paging shape as getBooksOthers but yields Article items.
     */
    suspend fun getEpisodesOthers(
        token: UserToken,
        contentLanguage: ContentLanguage,
        order: Order,
        page: Int,
        pageItemsCount: Int,
        idPath: String,
        idModule: String
    ): PagedList<Article>
}
