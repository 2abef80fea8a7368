/*
 * Repository that fetches promoted items from the network and caches them in the content database.
 * Both fetch methods run their call through ApiAuthErrorInterceptor.execute with the
 * GetPromotedAbstracts tag. Each turns the response into Abstract objects with toAbstract, drops
 * entries that map to null, and stores the rest under the content language before returning them.
 */
package it.jalbedex.app.data.repository.abstracts.promoted

import it.jalbedex.app.data.datasource.database.content.ContentDatabase
import it.jalbedex.app.data.datasource.network.interceptor.ApiAuthErrorInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.RequestExtra
import it.jalbedex.app.data.repository.abstracts.promoted.network.PromotedAbstractApi
import it.jalbedex.app.domain.usecase.abstracts.promoted.PromotedAbstractRepository
import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.abstracts.Abstract
import javax.inject.Inject

class PromotedAbstractRepositoryImpl @Inject constructor(
    private val api: PromotedAbstractApi,
    private val apiAuthErrorInterceptor: ApiAuthErrorInterceptor,
    private val database: ContentDatabase,
    ) : PromotedAbstractRepository {

    override suspend fun getFreeBook(token: UserToken, contentLanguage: ContentLanguage): List<Abstract> {
        // The lambda's token parameter hides the method's token, so the request uses whatever
        // token execute passes in.
        return apiAuthErrorInterceptor.execute(token, RequestExtra.GetPromotedAbstracts) { token ->
            api.getFreeBook(token.bearerToken, contentLanguage.code)
        }.mapNotNull {
            // mapNotNull drops entries that toAbstract cannot convert. For example, five response
            // items with one null give four Abstracts, which are both saved and returned.
            it.toAbstract()
        }.also {
            // The insert finishes before the list is returned, so if it throws, the caller gets no
            // result.
            saveListPromotedBooks(it, contentLanguage)
        }
    }

    override suspend fun fetchListPromotedBooks(
        token: UserToken,
        contentLanguage: ContentLanguage
    ): List<Abstract> {
        // Uses the same request tag as getFreeBook, though it calls a different endpoint.
        return apiAuthErrorInterceptor.execute(token, RequestExtra.GetPromotedAbstracts) { token ->
            api.getListPromotedBook(token.bearerToken, contentLanguage.code)
        }.mapNotNull {
            it.toAbstract()
        }.also {
            saveListPromotedBooks(it, contentLanguage)
        }
    }

    override suspend fun saveListPromotedBooks(
        abstracts: List<Abstract>,
        contentLanguage: ContentLanguage,
    ) {
        // An empty list is passed on to insertAbstracts unchanged.
        database.insertAbstracts(contentLanguage, abstracts)
    }
}
