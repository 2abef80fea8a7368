/*
 * Loads one page of the other books for a skill and module from SkillApi, caches their abstracts
 * in the content database under the content language, and wraps them in a PagedList. The request
 * is built from the order, the page size and an offset. It is sent through
 * ApiAuthErrorInterceptor.execute using the bearer token that execute supplies. The mapped list
 * goes through nullToError before it is stored.
 */
package it.jalbedex.app.data.repository.abstracts.skills

import it.jalbedex.app.data.datasource.database.content.ContentDatabase
import it.jalbedex.app.data.datasource.network.interceptor.ApiAuthErrorInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.RequestExtra
import it.jalbedex.app.data.repository.skill.network.SkillApi
import it.jalbedex.app.data.repository.skill.network.request.BooksOtherRequest
import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.usecase.abstracts.skill.BooksOthersRepository
import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.filter.Order
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.pagination.toPagedList
import javax.inject.Inject

class BooksOthersRepositoryImpl @Inject constructor(

    private val api: SkillApi,
    private val apiAuthErrorInterceptor: ApiAuthErrorInterceptor,
    private val database: ContentDatabase,

) : BooksOthersRepository {

    override suspend fun getBooksOthers(
        token: UserToken,
        contentLanguage: ContentLanguage,
        order: Order,
        page: Int,
        pageItemsCount: Int,
        idSkill: String,
        idModule: String
    ): PagedList<Abstract> {
        val response = apiAuthErrorInterceptor.execute(token, RequestExtra.SearchAbstracts) {
            // The offset is the page times the page size, so pages count from zero: page 2 with 20
            // items per page skips 40 items and asks for items 41 to 60.
            val request = BooksOtherRequest.build(order, pageItemsCount, pageItemsCount * page)
            api.getBooksOthers(
                token = it.bearerToken,
                contentLanguage = contentLanguage.code,
                skillId = idSkill,
                moduleId = idModule,
                request
            )

        }

        // The mapped, non-null list is the one that is saved and paged. The last-page check below
        // counts the raw booksOthersResponse entries instead and treats null as 0, so a missing
        // list with a page size of 20 gives 0 < 20 and marks the page as the last.
        val booksOthers = response.toBooksOthers().booksOthers.nullToError()

        saveBooksOthers(booksOthers, contentLanguage)

        // A page shorter than requested is the last one
        return booksOthers.toPagedList(page, (response.booksOthersResponse?.size ?: 0) < pageItemsCount)
    }

    override suspend fun saveBooksOthers(abstracts: List<Abstract>, contentLanguage: ContentLanguage) {
        database.insertAbstracts(contentLanguage, abstracts)
    }

}
