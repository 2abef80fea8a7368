/*
 * Fetches an abstract's detail from the network, maps it to the domain model and caches it in the
 * per-language content database. Load reads that cache back. Fetch runs its API call inside
 * ApiAuthErrorInterceptor.execute with the user token and the GetAbstract extra, and turns HTTP
 * 403 into PremiumContentError.
 */
package it.jalbedex.app.data.repository.abstracts.detail

import it.jalbedex.app.data.datasource.database.content.ContentDatabase
import it.jalbedex.app.data.datasource.network.interceptor.ApiAuthErrorInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.RequestExtra
import it.jalbedex.app.data.repository.abstracts.detail.network.AbstractDetailApi
import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.usecase.abstracts.detail.AbstractDetailRepository
import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.abstracts.AbstractDetail
import it.jalbedex.app.entity.datatype.JalbeDexException
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.HttpException

@Singleton
class AbstractDetailRepositoryImpl @Inject constructor(
    private val api: AbstractDetailApi,
    private val apiAuthErrorInterceptor: ApiAuthErrorInterceptor,
    private val database: ContentDatabase
) : AbstractDetailRepository {

    /**
     * After execute returns, the response is mapped, and nullToError yields the non-null
     * AbstractDetail the signature promises. Only then is it saved, so a failed call or mapping
     * leaves the cache untouched.
     */
    override suspend fun fetch(
        token: UserToken,
        contentLanguage: ContentLanguage,
        abstractId: String
    ): AbstractDetail = apiAuthErrorInterceptor.execute(token, RequestExtra.GetAbstract) {
        try {
            api.getAbstractDetailById(token.bearerToken, contentLanguage.code, abstractId)
        } catch (t: HttpException) {
            // Only status 403 becomes PremiumContentError. Any other HTTP failure is rethrown
            // unchanged out of the execute block.
            if (t.code() == 403) {
                throw JalbeDexException.PremiumContentError()
            } else {
                throw t
            }
        }
    }.toAbstractDetail().nullToError().also { save(it, contentLanguage) }

    /**
     * Reads only the database for the given language. It returns null when that abstract was never
     * saved in that language.
     */
    override suspend fun load(abstractId: String, contentLanguage: ContentLanguage): AbstractDetail? {
        return database.get(contentLanguage).abstractDao().getAbstractDetail(abstractId)?.toAbstractDetail()
    }

    /**
     * Storage goes through the database's insertAbstract, keyed by language, which is the same
     * store that load queries.
     */
    override suspend fun save(detail: AbstractDetail, contentLanguage: ContentLanguage) {
        database.insertAbstract(contentLanguage, detail)
    }
}
